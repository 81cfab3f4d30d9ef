import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public class BurnIt extends MIDlet implements DiscoveryListener
{

    public class Draw extends Canvas
    {
        // Ranks the five user scores and writes the leaders into UPL1..UPL5,
        // then restores the original scores.
        public void Challenges()
        {
            // The scores are copied because each placed player's score is set to 0 below to remove
            // it from later slots. They are put back at the end of the method.
            int sc1 = USC1, sc2 = USC2, sc3 = USC3, sc4 = USC4, sc5 = USC5;

            // Every slot starts null. The null test in each condition lets only the first
            // qualifying player fill that slot.
            UPL1 = null;
            UPL2 = null;
            UPL3 = null;
            UPL4 = null;
            UPL5 = null;

            // Each check uses strict > against all four other scores. If the highest remaining
            // score is shared, nobody qualifies and this slot stays null. Nothing is zeroed then,
            // so every later slot stays null as well. For example, scores 50,90,30,70,10 fill
            // slots 1 to 5 with players 2,4,1,3,5.
            if(((USC1>USC2)&(USC1>USC3)&(USC1>USC4)&(USC1>USC5)&(UPL1 == null)))
            {
                UPL1 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                // Zeroing drops the player from later slots only while the other scores are above
                // 0. A zeroed 0 ties other zeros and still beats negative scores. With 40,0,0,0,0,
                // slots 2 to 5 stay null.
                USC1 = 0;
            }
            if(((USC2>USC1)&(USC2>USC3)&(USC2>USC4)&(USC2>USC5)&(UPL1 == null)))
            {
                UPL1 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = 0;
            }
            if(((USC3>USC1)&(USC3>USC2)&(USC3>USC4)&(USC3>USC5)&(UPL1 == null)))
            {
                UPL1 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = 0;
            }
            if(((USC4>USC1)&(USC4>USC2)&(USC4>USC3)&(USC4>USC5)&(UPL1 == null)))
            {
                UPL1 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = 0;
            }
            if(((USC5>USC1)&(USC5>USC2)&(USC5>USC3)&(USC5>USC4)&(UPL1 == null)))
            {
                UPL1 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = 0;
                // USlot records only the slot player 5 lands in. If player 5 is never placed,
                // USlot keeps its previous value.
                USlot = 1;
            }

            if(((USC1>USC2)&(USC1>USC3)&(USC1>USC4)&(USC1>USC5)&(UPL2 == null)))
            {
                UPL2 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                USC1 = 0;
            }
            if(((USC2>USC1)&(USC2>USC3)&(USC2>USC4)&(USC2>USC5)&(UPL2 == null)))
            {
                UPL2 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = 0;
            }
            if(((USC3>USC1)&(USC3>USC2)&(USC3>USC4)&(USC3>USC5)&(UPL2 == null)))
            {
                UPL2 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = 0;
            }
            if(((USC4>USC1)&(USC4>USC2)&(USC4>USC3)&(USC4>USC5)&(UPL2 == null)))
            {
                UPL2 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = 0;
            }
            if(((USC5>USC1)&(USC5>USC2)&(USC5>USC3)&(USC5>USC4)&(UPL2 == null)))
            {
                UPL2 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = 0;
                USlot = 2;
            }

            if(((USC1>USC2)&(USC1>USC3)&(USC1>USC4)&(USC1>USC5)&(UPL3 == null)))
            {
                UPL3 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                USC1 = 0;
            }
            if(((USC2>USC1)&(USC2>USC3)&(USC2>USC4)&(USC2>USC5)&(UPL3 == null)))
            {
                UPL3 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = 0;
            }
            if(((USC3>USC1)&(USC3>USC2)&(USC3>USC4)&(USC3>USC5)&(UPL3 == null)))
            {
                UPL3 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = 0;
            }
            if(((USC4>USC1)&(USC4>USC2)&(USC4>USC3)&(USC4>USC5)&(UPL3 == null)))
            {
                UPL3 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = 0;
            }
            if(((USC5>USC1)&(USC5>USC2)&(USC5>USC3)&(USC5>USC4)&(UPL3 == null)))
            {
                UPL3 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = 0;
                USlot = 3;
            }

            if(((USC1>USC2)&(USC1>USC3)&(USC1>USC4)&(USC1>USC5)&(UPL4 == null)))
            {
                UPL4 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                USC1 = 0;
            }
            if(((USC2>USC1)&(USC2>USC3)&(USC2>USC4)&(USC2>USC5)&(UPL4 == null)))
            {
                UPL4 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = 0;
            }
            if(((USC3>USC1)&(USC3>USC2)&(USC3>USC4)&(USC3>USC5)&(UPL4 == null)))
            {
                UPL4 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = 0;
            }
            if(((USC4>USC1)&(USC4>USC2)&(USC4>USC3)&(USC4>USC5)&(UPL4 == null)))
            {
                UPL4 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = 0;
            }
            if(((USC5>USC1)&(USC5>USC2)&(USC5>USC3)&(USC5>USC4)&(UPL4 == null)))
            {
                UPL4 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = 0;
                USlot = 4;
            }

            if(((USC1>USC2)&(USC1>USC3)&(USC1>USC4)&(USC1>USC5)&(UPL5 == null)))
            {
                UPL5 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                USC1 = 0;
            }
            if(((USC2>USC1)&(USC2>USC3)&(USC2>USC4)&(USC2>USC5)&(UPL5 == null)))
            {
                UPL5 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = 0;
            }
            if(((USC3>USC1)&(USC3>USC2)&(USC3>USC4)&(USC3>USC5)&(UPL5 == null)))
            {
                UPL5 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = 0;
            }
            if(((USC4>USC1)&(USC4>USC2)&(USC4>USC3)&(USC4>USC5)&(UPL5 == null)))
            {
                UPL5 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = 0;
            }
            if(((USC5>USC1)&(USC5>USC2)&(USC5>USC3)&(USC5>USC4)&(UPL5 == null)))
            {
                UPL5 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = 0;
                USlot = 5;
            }

            // This restores the scores the ranking zeroed, so the method leaves USC1..USC5
            // unchanged.
            USC1 = sc1;
            USC2 = sc2;
            USC3 = sc3;
            USC4 = sc4;
            USC5 = sc5;
        }
    }
}

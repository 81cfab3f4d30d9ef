import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

/********************** MAIN MIDLET START ********************************/
public class BurnIt extends MIDlet implements DiscoveryListener
{
public int H;


     /***************************** CANVAS START ***********************************/
    public static class Draw extends Canvas
     {
        private final BurnIt outer;
        /**
         * Advances one round. When Par is 0 it plays a tone, settles slot winnings and rerolls the
         * nine slot values. It then always moves the user car values, draws new auction classes,
         * reprices parts, the user car, repairs, gas and NOS, and calls Timer().
         */
        public void Events()
        {
            // Par is forced back to 0 further down, so this block is skipped only when Par has
            // been set nonzero between calls.
            if(outer.Par==0)
            {
                outer.Audio(7);
                  // == compares references, so this matches only when SFX holds the same literal
                  // "OFF", not an equal string built at run time.
                  if(outer.SFX=="OFF")
                   {
                       try
                       {
                            // This plays MIDI note 70 for 800 ms, and MIDP treats a volume above
                            // 100 as 100. A MediaException is swallowed, so a failed tone is just
                            // silent.
                            Manager.playTone(70, 800, 127);
                        }
                        catch (MediaException n)
                        {
                        }
                  }
                 if(outer.SFX=="ENG")
                  {
                   try
                   {
                     Manager.playTone(70, 800, 127);
                      }
                        catch (MediaException n)
                      {
                        }
                  }
               // This uses the UCP from the previous round, because UCP is rerolled further down.
               // With UCP at its floor of 100 this adds 4.
               outer.UCRV=outer.UCRV+(outer.UCP/25);
               //......................................CASH WIN.................................................
            int TWINS=0,DIV;
                     // The -1 markers must be counted here, before the nine slot values are reset
                     // and rerolled below. Rolled values always end non-negative, so a -1 only
                     // comes from outside this method.
                     if(outer.HSL==-1)TWINS++;
                     if(outer.HSM==-1)TWINS++;
                     if(outer.HSH==-1)TWINS++;
                     if(outer.SPL==-1)TWINS++;
                     if(outer.SPM==-1)TWINS++;
                     if(outer.SPH==-1)TWINS++;
                     if(outer.FRL==-1)TWINS++;
                     if(outer.FRM==-1)TWINS++;
                     if(outer.FRH==-1)TWINS++;
                              if(TWINS>2)
                              {
                                  // Three or more markers pay a share of Cash. DIV runs from 9
                                  // (three markers) down to 3 (all nine). Cash 900 wins 100 with
                                  // three markers and 300 with nine.
                                  DIV=12;
                                  DIV=DIV-TWINS;
                                  outer.WinCash=outer.Cash/DIV;
                                  outer.Cash=outer.Cash+outer.WinCash;
                                  outer.WinCash=0;
                              }
                       if(TWINS==0)
                       {
                         // With no markers, a tenth is taken off USC5, rounded down, so 250
                         // becomes 225. Below 10 it stops shrinking.
                         DIV=outer.USC5/10;
                         outer.USC5=outer.USC5-DIV;
                       }
                       // This runs whatever the marker count and after any cut above. USC5 225
                       // adds 22 to Cash.
                       if(outer.USC5>11)
                       {
                          DIV=outer.USC5/10;
                          outer.Cash=outer.Cash+DIV;
                       }
               //....................................SLOT MACHINE CALCULATIONS..................................
               outer.HSL=0;outer.HSM=0;outer.HSH=0;outer.SPL=0;outer.SPM=0;outer.SPH=0;outer.FRL=0;outer.FRM=0;outer.FRH=0;
                     // The bounds grow with Cash: Cash 9000 gives 2000, 3500 and 6000. With Cash
                     // at or above zero they stay at least 1000, 2000 and 3000, so the modulo
                     // below never divides by zero.
                     int D1=(outer.Cash/9)+1000,D2=(outer.Cash/6)+2000,D3=(outer.Cash/3)+3000;
                      //check1 for hl
                        outer.RTV=outer.RND.nextInt()%50;
                         // This folds RTV into 0..49 by negation. 0 comes from one roll value and
                         // every other result from two. The same fold is used for every roll
                         // below.
                         if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                         // Only 16..49 passes, so each slot is rolled about two times in three and
                         // otherwise stays 0.
                         if(outer.RTV>15)
                         {
                          outer.HSL=outer.RND.nextInt()%D1;
                         }
                       //check2 for hm
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                         if(outer.RTV>15)
                         {
                          outer.HSM=outer.RND.nextInt()%D2;
                         }
                      //check3 for hh
                          outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                         if(outer.RTV>15)
                         {
                          outer.HSH=outer.RND.nextInt()%D3;
                         }
                      //check4 for sl
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                         if(outer.RTV>15)
                         {
                          outer.SPL=outer.RND.nextInt()%D1;
                         }
                       //check5 for sm
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                         if(outer.RTV>15)
                         {
                          outer.SPM=outer.RND.nextInt()%D2;
                         }
                      //check6 for sh
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                         if(outer.RTV>15)
                         {
                          outer.SPH=outer.RND.nextInt()%D3;
                         }
                      //check7 for fl
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                         if(outer.RTV>15)
                         {
                          outer.FRL=outer.RND.nextInt()%D1;
                         }
                       //check8 for fm
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                         if(outer.RTV>15)
                         {
                          outer.FRM=outer.RND.nextInt()%D2;
                         }
                      //check9 for fh
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                         if(outer.RTV>15)
                         {
                          outer.FRH=outer.RND.nextInt()%D3;
                         }
                     // Every slot is made non-negative, so none can read as a -1 marker next
                     // round.
                     if(outer.HSL<0){int w=outer.HSL;w=w-w;w=w-outer.HSL;outer.HSL=w;}
                     if(outer.HSM<0){int w=outer.HSM;w=w-w;w=w-outer.HSM;outer.HSM=w;}
                     if(outer.HSH<0){int w=outer.HSH;w=w-w;w=w-outer.HSH;outer.HSH=w;}
                     if(outer.SPL<0){int w=outer.SPL;w=w-w;w=w-outer.SPL;outer.SPL=w;}
                     if(outer.SPM<0){int w=outer.SPM;w=w-w;w=w-outer.SPM;outer.SPM=w;}
                     if(outer.SPH<0){int w=outer.SPH;w=w-w;w=w-outer.SPH;outer.SPH=w;}
                     if(outer.FRL<0){int w=outer.FRL;w=w-w;w=w-outer.FRL;outer.FRL=w;}
                     if(outer.FRM<0){int w=outer.FRM;w=w-w;w=w-outer.FRM;outer.FRM=w;}
                     if(outer.FRH<0){int w=outer.FRH;w=w-w;w=w-outer.FRH;outer.FRH=w;}

             }

              outer.Par=0;
          //...................................USER CAR VALUES...........................................
             int GUP=0,GDO=0;
           // UCar1 must hold the same literal "L", "M" or "H". Otherwise GUP and GDO stay 0 and
           // the modulo throws ArithmeticException. An L car can rise by up to 399 and fall by up
           // to 199 in one round.
           if(outer.UCar1=="L"){GUP=400;GDO=200;}
           if(outer.UCar1=="M"){GUP=600;GDO=300;}
           if(outer.UCar1=="H"){GUP=800;GDO=400;}
           outer.RTV=outer.RND.nextInt()%GUP;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
           outer.USC1=outer.USC1+outer.RTV;
           outer.RTV=outer.RND.nextInt()%GDO;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
           outer.USC1=outer.USC1-outer.RTV;

           // If UCar2 matches none of the three, it keeps the previous car's ranges. The same
           // holds for UCar3 and UCar4.
           if(outer.UCar2=="L"){GUP=400;GDO=200;}
           if(outer.UCar2=="M"){GUP=600;GDO=300;}
           if(outer.UCar2=="H"){GUP=800;GDO=400;}
           outer.RTV=outer.RND.nextInt()%GUP;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
           outer.USC2=outer.USC2+outer.RTV;
           outer.RTV=outer.RND.nextInt()%GDO;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
           outer.USC2=outer.USC2-outer.RTV;

           if(outer.UCar3=="L"){GUP=400;GDO=200;}
           if(outer.UCar3=="M"){GUP=600;GDO=300;}
           if(outer.UCar3=="H"){GUP=800;GDO=400;}
           outer.RTV=outer.RND.nextInt()%GUP;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
           outer.USC3=outer.USC3+outer.RTV;
           outer.RTV=outer.RND.nextInt()%GDO;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
           outer.USC3=outer.USC3-outer.RTV;

           if(outer.UCar4=="L"){GUP=400;GDO=200;}
           if(outer.UCar4=="M"){GUP=600;GDO=300;}
           if(outer.UCar4=="H"){GUP=800;GDO=400;}
           outer.RTV=outer.RND.nextInt()%GUP;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
           outer.USC4=outer.USC4+outer.RTV;
           outer.RTV=outer.RND.nextInt()%GDO;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
           outer.USC4=outer.USC4-outer.RTV;

          // The clamp runs after both rolls, so a value can fall to 0 but never below it.
          if((outer.USC1)<0){outer.USC1=0;}
          if((outer.USC2)<0){outer.USC2=0;}
          if((outer.USC3)<0){outer.USC3=0;}
          if((outer.USC4)<0){outer.USC4=0;}

          //*********************AUCTION CAR GENERATION******************************
              outer.RTV=outer.RND.nextInt()%60;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
              // The user car values above are moved by the current classes before these new
              // classes replace them. 0..19 is L, 20..39 is M and 40..59 is H. After the fold 0 is
              // half as common, so L is slightly less likely.
              if(outer.RTV<20){outer.UCar1="L";}
              if(outer.RTV>19&outer.RTV<40){outer.UCar1="M";}
              if(outer.RTV>39){outer.UCar1="H";}

              outer.RTV=outer.RND.nextInt()%60;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
              if(outer.RTV<20){outer.UCar2="L";}
              if(outer.RTV>19&outer.RTV<40){outer.UCar2="M";}
              if(outer.RTV>39){outer.UCar2="H";}

              outer.RTV=outer.RND.nextInt()%60;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
              if(outer.RTV<20){outer.UCar3="L";}
              if(outer.RTV>19&outer.RTV<40){outer.UCar3="M";}
              if(outer.RTV>39){outer.UCar3="H";}

              outer.RTV=outer.RND.nextInt()%60;
                 if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
              if(outer.RTV<20){outer.UCar4="L";}
              if(outer.RTV>19&outer.RTV<40){outer.UCar4="M";}
              if(outer.RTV>39){outer.UCar4="H";}

            //*********************PART CALCULATION****************************************

             //...........smart......................
                    outer.RTV=outer.RND.nextInt()%1000;
                   if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                    // SMART lands in 500..1499. Each part price is a roll under its modulus plus a
                    // fixed base.
                    outer.SMART=outer.RTV+500;
              //...........golf......................
                    outer.RTV=outer.RND.nextInt()%3000;
                   if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                    outer.GOLF=outer.RTV+1000;
               //...........audit......................
                    outer.RTV=outer.RND.nextInt()%8000;
                      if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                    outer.AUDITT=outer.RTV+4000;
               //...........passat......................
                    outer.RTV=outer.RND.nextInt()%7000;
                    if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                    outer.PASSAT=outer.RTV+3000;
               //...........benz......................
                    outer.RTV=outer.RND.nextInt()%10000;
                      if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                    outer.BENZ=outer.RTV+5000;
                //...........alfa......................
                    outer.RTV=outer.RND.nextInt()%5000;
                      if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                    outer.ALFAROMEO=outer.RTV+2000;
              //...........bmw......................
                    outer.RTV=outer.RND.nextInt()%11000;
                      if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                    outer.BMW=outer.RTV+4000;
               //...........celica......................
                    outer.RTV=outer.RND.nextInt()%5000;
                     if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                    outer.CELICA=outer.RTV+2000;
            //..............User Car Price Calculations..................
                    if(outer.UCarState==0){outer.UCP=0;}
                  // These ranges use the same moduli as the part prices, in the same order, with
                  // no base added. A state outside 0..8 keeps the previous UCP.
                  if(outer.UCarState==1){outer.RTV=outer.RND.nextInt()%1000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==2){outer.RTV=outer.RND.nextInt()%3000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==3){outer.RTV=outer.RND.nextInt()%8000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==4){outer.RTV=outer.RND.nextInt()%7000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==5){outer.RTV=outer.RND.nextInt()%10000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==6){outer.RTV=outer.RND.nextInt()%5000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==7){outer.RTV=outer.RND.nextInt()%11000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==8){outer.RTV=outer.RND.nextInt()%5000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.UCP=outer.RTV;}
                  // Anything under 51 becomes 100, so UCP is never below 51 and the UCRV step
                  // above adds at least 2.
                  if(outer.UCP<51){outer.UCP=100;}
               //.....................................EM.......................
              if(outer.EMA>-1){outer.RTV=outer.RND.nextInt()%1000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.EMA=outer.RTV+1000;}
              if(outer.EMB>-1){outer.RTV=outer.RND.nextInt()%2000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.EMB=outer.RTV+2000;}
              if(outer.EMC>-1){outer.RTV=outer.RND.nextInt()%3000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.EMC=outer.RTV+3000;}
               //..........................................Body RUST..................
              if(outer.MS>-1){outer.RTV=outer.RND.nextInt()%500;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.MS=outer.RTV+500;}
              if(outer.MSR>-1){outer.RTV=outer.RND.nextInt()%1500;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.MSR=outer.RTV+1500;}
              if(outer.MR>-1){outer.RTV=outer.RND.nextInt()%2500;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.MR=outer.RTV+2500;}
                  //........................................TURBO......................
              if(outer.TCSR>-1){outer.RTV=outer.RND.nextInt()%500;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.TCSR=outer.RTV+500;}
              if(outer.TCR>-1){outer.RTV=outer.RND.nextInt()%800;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.TCR=outer.RTV+800;}
               //........................................TYRES......................
              if(outer.T1>-1){outer.RTV=outer.RND.nextInt()%3500;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.T1=outer.RTV+3500;}
              if(outer.T2>-1){outer.RTV=outer.RND.nextInt()%4000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.T2=outer.RTV+4000;}
              if(outer.T3>-1){outer.RTV=outer.RND.nextInt()%8000;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.T3=outer.RTV+8000;}
               //........................................NA......................
              if(outer.NA1>-1){outer.RTV=outer.RND.nextInt()%1500;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.NA1=outer.RTV+1500;}
              if(outer.NA2>-1){outer.RTV=outer.RND.nextInt()%3500;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.NA2=outer.RTV+3500;}
              if(outer.NA3>-1){outer.RTV=outer.RND.nextInt()%6500;if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}outer.NA3=outer.RTV+6500;}
           //........................GAS PRICE..............................
                   outer.RTV=outer.RND.nextInt()%50;
                     if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                   // Gas lands in 50..99.
                   outer.GasPrice=outer.RTV+50;
                   //....................NOS PRICE.........................
                   outer.RTV=outer.RND.nextInt()%300;
                     if(outer.RTV<0){int w=outer.RTV;w=w-w;w=w-outer.RTV;outer.RTV=w;}
                   // NOS lands in 200..499.
                   outer.NosPrice=outer.RTV+200;

             // This runs only after every value for the round has been set.
             Timer();
         }
     }
     /***************************** CANVAS END ***********************************/
}
/******************************** MAIN MIDLET END **************************************/

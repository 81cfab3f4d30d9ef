import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Transformable;
import javax.microedition.midlet.MIDlet;

public class BurnIt extends MIDlet implements DiscoveryListener{

    public String Race = "/Races/RaceC.m3g";

    public class Draw extends Canvas {
        
        /**Per-frame race update: engine, gearbox, steering, collisions and checkpoints**/
        public void Race(){
            ((Transformable)Cam).getTranslation(C);
            ((Transformable)OpCar).getTranslation(OC);
            /*Engine sound*/
            int KP=0;
            int EFX=0;
            int SFXM=0;
            if(SFX=="ENG"){
            // Later matches overwrite earlier ones, so with both Turbo and NA set, the NA sound
            // (2) wins.
            if(key==-1&Turbo>0){SFXM=1;}
            if(key==-1&NA>0){SFXM=2;}
            if(key==-1&NA<1&Turbo<1){SFXM=2;}
            
            if(key==-5&Turbo>0){SFXM=1;}
            if(key==-5&NA>0){SFXM=2;}
            if(key==-5&NA<1&Turbo<1){SFXM=2;}
            
            if(key==42){SFXM=3;}
            if(key==0&RPM>2000){SFXM=3;}
            if(key==0&RPM<950){SFXM=4;}
            
            // A clip starts only while its player reports state 300, so a clip in any other state
            // is left alone each frame.
            if(SFXM==1&ETU.getState()==300){try{ETU.start();}catch(Exception e){}}
            if(SFXM==2&ENAU.getState()==300){try{ENAU.start();}catch(Exception e){}}
            if(SFXM==3&ED.getState()==300){try{ED.start();}catch(Exception e){}}
            if(SFXM==4&E900.getState()==300){try{E900.start();}catch(Exception e){}}
            
            }
            /*Falling under terrain fix*/
            if(C[2]<-30){((Transformable)Cam).setTranslation(1150.33f,-1150f,17.5f);}
            /*Auto Shift*/
            if(AT=="ON"){
               if(RPM>950&Gear==0){GearD=0;Gear=1;}
               if(RPM<2000&Gear==1){GearD=0;Gear=0;}
               if(RPM>7000&Gear<6){GearD=0;KP=55;}
               if(RPM<2000&Gear>0){GearD=0;KP=42;}
            }
            
            // Manual shift keys override the KP chosen by the auto shifter above, and lines 54 and
            // 55 use it in this same frame.
            if(key==55){KP=55;}
            if(key==42){KP=42;}
            if(key==-1&StuntSw==0){RPM=RPM+SpUpStep;RPM=RPM-(SpUpStep/6)*Gear;BSpeed=BSpeed-0.5f;GearD=0;}
            // GearD allows one shift until throttle, brake or the auto shifter clears it. Shifting
            // up at 6000 RPM gives 4000, and shifting down at 3000 gives 4000.
            if(KP==55&Gear<6&GearD==0){Gear=Gear+1;RPM=RPM-RPM/3;GearD=1;}
            if(KP==42&Gear>0&GearD==0){Gear=Gear-1;RPM=RPM+RPM/3;GearD=1;}
            if(Gear<0){Gear=0;}
            if(Gear>6){Gear=6;}
            if(RPM>8000){RPM=8000;}
            if(RPM<900&Gas>0.5f){RPM=900;}
            // Target speed follows RPM and gear, so 3000 RPM in gear 4 gives 16.
            if(Gear>0&RPM>910){BufferSpeed=(RPM*Gear)/750;}
            if(Gear<1&Speed>0){BufferSpeed=BufferSpeed-0.1f;}
            if(RPM<910){BufferSpeed=BufferSpeed-0.1f;}
            // Speed moves toward the target by +0.5 or -1 per frame, never jumping to it.
            if(Speed<BufferSpeed){Speed=Speed+0.5f;}
            if(Speed>BufferSpeed){Speed=Speed-1;}
            if(RPM>900&key==0&Gear<1){RPM=RPM-100f;}
            /** Turbo and NA control **/
            if(key==-1&StuntSw==0&Turbo==1&Gear>0){RPM=RPM+SpUpStep/4;}
            if(key==-1&StuntSw==0&Turbo==2&Gear>0){RPM=RPM+SpUpStep/2;}
            if(key==-1&StuntSw==0&Turbo==3&Gear>0){RPM=RPM+SpUpStep;}
            if(key==-1&StuntSw==0&NA==1&Gear>0){RPM=RPM+SpUpStep/8;}
            if(key==-1&StuntSw==0&NA==2&Gear>0){RPM=RPM+SpUpStep/4;}
            if(key==-1&StuntSw==0&NA==3&Gear>0){RPM=RPM+SpUpStep/2;}
            if(key==-5&NA==1&NOS>10){RPM=RPM+SpUpStep*2;NOS=NOS-4f;}
            if(key==-5&NA==2&NOS>10){RPM=RPM+SpUpStep*3;NOS=NOS-5f;}
            if(key==-5&NA==3&NOS>10){RPM=RPM+SpUpStep*4;NOS=NOS-6f;}
            if(key==-5&Turbo==1&NOS>10){RPM=RPM+SpUpStep*3;NOS=NOS-9f;}
            if(key==-5&Turbo==2&NOS>10){RPM=RPM+SpUpStep*5;NOS=NOS-10f;}
            if(key==-5&Turbo==3&NOS>10){RPM=RPM+SpUpStep*8;NOS=NOS-11f;}
            // This runs after the boosts, so a car with both set still gets this frame's boosts,
            // then keeps NA level 1 only.
            if(NA>0&Turbo>0){Turbo=0;NA=1;}
            // Fuel drains with RPM, so 5200 RPM uses 0.01 per frame. Once Gas is below 2, line 81
            // stalls the engine and pins Gas at 2.
            if(RPM>0){Gas=Gas-RPM/520000;}
            if(Gas<2){RPM=0;Gas=2;}
            // Boosts need more than 10 NOS, and one shot can take it below 10, so it is floored
            // back to 10.
            if(NOS<10){NOS=10f;}
            if(key==-2&StuntSw==0&Gear>0){BrStep=BrStep-0.1f;GearD=0;RPM=RPM-BrStep;
            if(Speed<0.1f){BSpeed=BSpeed+0.3f;}
            }
            if(key==-2&StuntSw==0&Gear<1){BrStep=BrStep-0.1f;GearD=0;Speed=Speed-BrStep;
            if(Speed<0.1f){BSpeed=BSpeed+0.3f;}
            }
            // Any reverse movement forces neutral.
            if(BSpeed>0){Gear=0;}
            /**Steering**/
            if(key==-3&Speed>0&StuntSw==0){RAccL=RAccL+StStep;LRA="L";}
            if(key==-4&Speed>0&StuntSw==0){RAccR=RAccR+StStep;LRA="R";}
            /**Reverse steering**/
            if(key==-3&BSpeed>0&StuntSw==0){RAccR=RAccR+StStep;LRA="R";}
            if(key==-4&BSpeed>0&StuntSw==0){RAccL=RAccL+StStep;LRA="L";}
            /**Speed limits**/
            if(Speed>MaxSpeed){Speed=MaxSpeed;}
            if(BSpeed>5){BSpeed=5;}
            if(RAccL>StML){RAccL=StML;}
            if(RAccR>StML){RAccR=StML;}
            if(Speed<0){Speed=0;}
            if(BSpeed<0){BSpeed=0;}
            
            
            /**Record handler**/
            if(MechA=="REC"&MULTI=="OFF"){rec();}
            if(MechA=="RECA"&MULTI=="OFF"){rec();}
            /**Speed to distance**/
            if(Speed>0){
                ((Transformable)Cam).translate(-Speed*(float)camSine,Speed*(float)camCosine, 0);CSw=1;}
                
                
            if(Speed>0&key==0&Gear>0){RPM=RPM-(RPM/500);}
            if(Speed>0&key==-3&Gear>0){RPM=RPM-(RPM/300);}
            if(Speed>0&key==-4&Gear>0){RPM=RPM-(RPM/300);}
            if(Speed>0&key==0&Gear<1){Speed=Speed-0.1f;}
            if(Speed>0&key==-3&Gear<1){Speed=Speed-0.1f;}
            if(Speed>0&key==-4&Gear<1){Speed=Speed-0.1f;}
            if(Speed<0){Speed=0;}
            if(BSpeed>0){
                ((Transformable)Cam).translate(BSpeed*(float)camSine,-BSpeed*(float)camCosine, 0);CSw=2;}
                
            if(BSpeed>0){
                BSpeed=BSpeed-0.05f;}
                if(BSpeed<0){BSpeed=0;}
                
            /**Front collision probe**/
            ((Group)myWorld).pick(-1, 0.5f, 0.5f,Cam, Ray );
            float PDist=0;
            PDist=Ray.getDistance();
            // CSw was 1 after a forward move and 2 after a reverse move. A hit turns it into 3 or
            // 4.
            if(PDist*1200<u&CSw==1){CSw=3;}
            if(PDist*1200<u&CSw==2){CSw=4;}
            
            // A front hit pushes the car back twice its speed and lowers MaxSpeed by 0.05 each
            // time, for good. It also forces a turn of 6 in the last steering direction.
            if(CSw==3){
                ((Transformable)Cam).translate(2*Speed*(float)camSine,2*-Speed*(float)camCosine,0);MaxSpeed=MaxSpeed-0.05f;
                if(RAccL>0){RAccL=6;}
                if(RAccR>0){RAccR=6;}
                if(RAccL<0.1f&RAccR<0.1f&LRA=="L"){RAccL=6;}
                if(RAccL<0.1f&RAccR<0.1f&LRA=="R"){RAccR=6;}
                if(Speed>0&Gear>0){RPM=RPM-(RPM/25);}
                if(Speed>0&Gear<1){Speed=Speed-1;}
                }
            if(CSw==4){
                ((Transformable)Cam).translate(-2*BSpeed*(float)camSine,2*BSpeed*(float)camCosine,0);
                CSw=0;BSpeed=0;Gear=1;RPM=1500;
                }
            // CSw is cleared every frame so a hit is handled only once.
            CSw=0;
            // Turning decays by 0.5 per frame, and camRot keeps the total heading used for sine
            // and cosine.
            if(RAccL>0){
                camRot+=RAccL;
                ((Transformable)Cam).postRotate(RAccL,0.0f, 1.0f,0f);
            RAccL=RAccL-0.5f;}
            if(RAccR>0){
                camRot-=RAccR;
                ((Transformable)Cam).postRotate(RAccR,0.0f,-1.0f,0f);
                RAccR=RAccR-0.5f;}
             /**Ground probe: keeps the car on the terrain, flags airborne stunts**/
            float PDist2=0;
            ((Group)myWorld).pick(-1, 0.5f, 2.0f,Cam, Ray );
            PDist2=Ray.getDistance();
            // StuntSw is set only while the ground probe finds no ground near. The next frame it
            // blocks throttle, brake and steering.
            StuntSw=0;
            if(PDist2*1800<u){((Transformable)Cam).translate(0,0,Speed/2+1);}
            if(PDist2*1800>u+1){((Transformable)Cam).translate(0,0,-9);StuntSw=1;}
            
            double rads=Math.toRadians(camRot);
            camSine = Math.sin(rads);
            camCosine= Math.cos(rads);
            
            double OCrads=Math.toRadians(OpCarRot);
            OpCarSine = Math.sin(OCrads);
            OpCarCosine= Math.cos(OCrads);
            
            // The shown speed is 8 times the internal one, so 10 gives 80.
            if(Speed>0){DSpeed=Speed*8;}
            if(BSpeed>0){DSpeed=BSpeed*8;}
            if(Speed==0&BSpeed==0){DSpeed=0;}
            
            REPLAY=1;
            
            /**Map bounds**/
            //HS
            if(Race=="HS"){
                // Each clamp writes back all three axes from C, read at the start of the frame, so
                // it also undoes this frame's movement on the other axes and parks the car 10
                // units inside the limit.
                if(C[0]>1560){((Transformable)Cam).setTranslation(1550,C[1],C[2]);}
                if(C[0]<-5110){((Transformable)Cam).setTranslation(-5100,C[1],C[2]);}
                if(C[1]<-2310){((Transformable)Cam).setTranslation(C[0],-2300,C[2]);}
                if(C[1]>4350){((Transformable)Cam).setTranslation(C[0],4340,C[2]);} }
                
            //SPORT
            if(Race=="SP"){
                if(C[0]>2020){((Transformable)Cam).setTranslation(2010,C[1],C[2]);}
                if(C[0]<-5840){((Transformable)Cam).setTranslation(-5830,C[1],C[2]);}
                if(C[1]<-2850){((Transformable)Cam).setTranslation(C[0],-2840,C[2]);}
                if(C[1]>4780){((Transformable)Cam).setTranslation(C[0],4770,C[2]);} }
                
            //FOREST
            if(Race=="FR"){
                if(C[0]>1620){((Transformable)Cam).setTranslation(1610,C[1],C[2]);}
                if(C[0]<-5860){((Transformable)Cam).setTranslation(-5850,C[1],C[2]);}
                if(C[1]<-2700){((Transformable)Cam).setTranslation(C[0],-2690,C[2]);}
                if(C[1]>4420){((Transformable)Cam).setTranslation(C[0],4410,C[2]);} }
            
            /**Race check points**/
            //HS
            if(Race=="HS"&MULTI=="OFF"){
                // The finish zone counts only after CP reaches 1 at the far checkpoint, so a lap
                // must be driven first.
                if(C[0]<-4400&C[1]>3688){CP=1;}
                if(C[0]>920&C[1]>-1000&C[1]<-500&CP==1){
                            MaxREC=RTC-10;CP=2;
                            State="WIN";Mech="";MechA="";GameState=2;
                            //removing car object and light
                            GScene.removeChild(OpCar);((Group)myWorld).removeChild(OpCar);((Group)myWorld).removeChild(WLight);
                            //calculated leveling
                            UCRV=UCRV+((UCP/25));
                            // Every win lowers speed, acceleration, braking and steering for the
                            // next race.
                            MaxSpeed=MaxSpeed-1f;
                            SpUpStep=SpUpStep-0.5f;
                            BrStep=BrStep-10f;
                            StStep=StStep-0.1f;
                            this.repaint();}}
            //SPORT
            if(Race=="SP"&MULTI=="OFF"){
                if(C[0]>-4790&C[0]<-3720&C[1]>0&C[1]<1000){CP=1;}
                if(C[0]>900&C[1]>-1000&C[1]<-500&CP==1){
                            MaxREC=RTC-10;CP=2;
                            State="WIN";Mech="";MechA="";GameState=2;
                            //removing car object and light
                            GScene.removeChild(OpCar);((Group)myWorld).removeChild(OpCar);((Group)myWorld).removeChild(WLight);
                            //calculated leveling
                            UCRV=UCRV+((UCP/25));
                            MaxSpeed=MaxSpeed-1f;
                            SpUpStep=SpUpStep-0.5f;
                            BrStep=BrStep-10f;
                            StStep=StStep-0.1f;
                            this.repaint();}}
            //FOREST
            if(Race=="FR"&MULTI=="OFF"){
                if(C[0]>-800&C[0]<-70&C[1]>-1000&C[1]<1000){CP=1;}
                if(C[0]>800&C[1]>-1000&C[1]<-500&CP==1){
                            MaxREC=RTC-10;CP=2;
                            State="WIN";Mech="";MechA="";GameState=2;
                            //removing car object and light
                            GScene.removeChild(OpCar);((Group)myWorld).removeChild(OpCar);((Group)myWorld).removeChild(WLight);
                            //calculated leveling
                            UCRV=UCRV+((UCP/25));
                            MaxSpeed=MaxSpeed-1f;
                            SpUpStep=SpUpStep-0.5f;
                            BrStep=BrStep-10f;
                            StStep=StStep-0.1f;
                            this.repaint();}}
            
            if(key==35&MULTI=="OFF"){GameState=4;}
            
            /**Data received in multiplayer**/
            if(MULTI=="SGO"){SERVERRX();}
            if(MULTI=="CGO"){CLIENTRX();}
			//CHECK POINTS FOR MULTIPLAYER
			if(MULTI=="SGO"||MULTI=="CGO"){
			//HS
            if(MULTI=="SGO"||MULTI=="CGO"){
                // In multiplayer the HS checkpoints are used whatever the race, and CP goes 0 to 4
                // over two laps.
                if(C[0]<-4400&C[1]>3688&CP==0){CP=1;}
                if(C[0]>920&C[1]>-1000&C[1]<-500&CP==1){CP=2;}
                if(C[0]<-4400&C[1]>3688&CP==2){CP=3;}
                if(C[0]>920&C[1]>-1000&C[1]<-500&CP==3){CP=4;}}
				
            
                
            }
			//WHEELS
			if(MULTI=="SGO"||MULTI=="CGO"){
				((Transformable)BTyres).postRotate(10,-1,0,0);
				((Transformable)FTyres).postRotate(10,-1,0,0);
			}
			//MULTI SND
			if(key==35&(MULTI=="SGO"||MULTI=="CGO")){GameState=5;
				// Each value goes out as one length byte and then its text bytes, in the order x,
				// y, z, CP, camRot, "2". The reader must use the same order, a length over 255
				// would not fit in the byte, and write failures are silently skipped.
				String IS=null;
				IS=C[0]+"";
				try{output.write(IS.length());
			output.write(IS.getBytes());
			output.flush();}catch(Exception e){}
				IS=C[1]+"";
				try{output.write(IS.length());
			output.write(IS.getBytes());
			output.flush();}catch(Exception e){}
				IS=C[2]+"";
				try{output.write(IS.length());
			output.write(IS.getBytes());
			output.flush();}catch(Exception e){}
				IS=CP+"";
				try{output.write(IS.length());
			output.write(IS.getBytes());
			output.flush();}catch(Exception e){}
				IS=camRot+"";
				try{output.write(IS.length());
			output.write(IS.getBytes());
			output.flush();}catch(Exception e){}
				IS="2";
				try{output.write(IS.length());
			output.write(IS.getBytes());
			output.flush();}catch(Exception e){}
			}
            
        }
    }
}

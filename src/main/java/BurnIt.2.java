import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;
import javax.microedition.media.Manager;
import javax.microedition.midlet.MIDlet;

public class BurnIt extends MIDlet implements DiscoveryListener
{
 public String Race = "/Races/RaceC.m3g";
 
 /**
  * Each paint advances one frame of a state machine held in the string State. The blocks below are
  * plain sequential ifs, so a state assigned to a block further down runs in the same paint, while
  * a state whose block sits earlier waits for the next paint. State is compared by reference, so
  * it must only ever be assigned string literals.
  */
 public class Draw extends Canvas {
   	 
         public void paint(Graphics g)
           {
   	     // Race scenes are loaded on the first paint
   	     if(HSR==null) {
   	     try{ Town=(World) Loader.load("/Races/Town.m3g")[0]; } catch (Exception e) { }
   	     try{ HSR=(Group) Loader.load("/Races/RaceB.m3g")[0]; } catch (Exception e) { }
   	     try{ SPR=(Group) Loader.load("/Races/RaceC.m3g")[0]; } catch (Exception e) { }
   	     try{ FRR=(Group) Loader.load("/Races/RaceA.m3g")[0]; } catch (Exception e) { }
   	     EFXinit();
   	     System.gc();
   	     // Clearing UCar5 lets the MULTISEL null check install the default SMART car.
   	     UCar5=null;
   	     }


                // Width and Height are read after full-screen mode is set, because the canvas size
                // changes with that mode.
                Screen.setFullScreenMode(true);
		Width=getWidth();
		Height=getHeight();
  
		
                 // Render is set here for PLAY and REPLAY. Menu states set Render=1 further down
                 // in paint, after the 3D block has already run, so the scene they request is
                 // drawn at the start of the next paint, underneath that paint's 2D overlay.
                 if(State=="PLAY") {Render=1;}
                 if(State=="REPLAY") {Render=1;} // Replay of Recorded Movement 
  		 
 

	         if(Render==1)
		  {
		    My3D=Graphics3D.getInstance();
	            // Every bindTarget must be paired with releaseTarget before anything else is drawn
	            // on g. The second argument asks for a depth buffer; the hints are 0.
	            My3D.bindTarget(g,true,0); 
	            My3D.setViewport(0,0,Width,Height);
                     
                    // GameState 2 renders the town, 3 the race and 10 the replay. Any other value
                    // binds and releases without drawing.
                    if(GameState==2) {My3D.render((World) Town);}   // Town Scene
                    if(GameState==3) {My3D.render((World) myWorld);}       // Race Scene
                    if(GameState==10) {My3D.render((World) myWorld);}      //  Replay Scene
		    My3D.releaseTarget();
                    Render=0;
		    
		    
	  // The cockpit overlay goes on after releaseTarget, so it sits over the 3D view.
	  if(State=="PLAY") { g.drawImage(CockPit,0,145,Graphics.TOP | Graphics.LEFT);} 
		  }

         
// State is switched to MENU-A before the splash loads, so the MENU-A block draws it in this same
// paint.
if(State=="MIDSTART") { Audio(1); State="MENU-A";   try{ CockPit=Image.createImage("/Other/StartUp.jpg");}catch(java.io.IOException e) {} } 
if(State=="MENU-A") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 Timer();
 if(MT>500) {State="MENU-B"; TVar1=1;}
}
if(State=="MENU-B") {
  Temp=1;
 // One intro frame loads per paint into MenuImage[1..117]. TVar1 reaching 118 ends loading, so
 // MenuImage needs at least 118 slots.
 try{ MenuImage[TVar1]=Image.createImage("/Video/Frame"+TVar1+".jpeg"); }catch(java.io.IOException e) {}
 TVar1++;
 if(TVar1==118) {
  State="MENU-C"; TVar1=1;
  // This clears a fixed 177x209 area, not Width by Height.
  g.setColor(0,0,0); g.fillRect(0,0,177,209);
  
  try{ CockPit=Image.createImage("/Other/MenuA.jpg"); }catch(java.io.IOException e) {}
 }
}

if(State=="MENU-C") {
       g.setColor(0,0,0); g.fillRect(0,0,177,209);
        // The green line moves down 2 px per frame index and the red line moves up from 208, so
        // they cross halfway through the clip.
        g.setColor(0,255,0);  g.drawLine(0,TVar1*2,177,TVar1*2);
        g.setColor(255,0,0); g.drawLine(0,208-TVar1*2,177,208-TVar1*2);
  g.drawImage(MenuImage[TVar1],23,60,Graphics.TOP | Graphics.LEFT);
   TVar2++; 
  // Each intro frame stays up for 11 paints. TVar2 is not reset on entry.
  if(TVar2>10) { TVar2=0; TVar1++; }
  if(TVar1==118) {TVar1=1; Temp++;}
 if(key==-5){ key=0;  State="MENU-D"; g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT); }
 // Temp starts at 1 from MENU-B and rises after each full pass, so 3 means the clip played twice.
 // Fire skips it.
 if(Temp==3) { key=0; State="MENU-D";   g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT); Temp=0;}
}

// GameState 1 turns off the 3D render and the town HUD.
if(State=="MENU-D") { GameState=1; MULTI="OFF";

 try{ CockPit=Image.createImage("/Other/MainMenu.jpg"); }catch(java.io.IOException e) {}
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 State="MENU-E";
 MenuSel=1;
 ColA=0; ColB=255; ColC=0;
 // Releases the intro frames 1..117 so the collector can reclaim them before the menu runs.
 for(int i=1;i<118;i++) {MenuImage[i]=null;}     
 System.gc();
}

if(State=="MENU-E") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT); 
 g.setColor(255,10,10);  g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE)); 
 g.drawString("Start New Game",30,40,Graphics.TOP | Graphics.LEFT);
 g.drawString("Load Last Game",30,65,Graphics.TOP | Graphics.LEFT);
 g.drawString("MultiPlayer",48,90,Graphics.TOP | Graphics.LEFT);
 g.drawString("Configuration",35,115,Graphics.TOP | Graphics.LEFT);
 g.drawString("About",65,140,Graphics.TOP | Graphics.LEFT);
 g.drawString("Exit",75,165,Graphics.TOP | Graphics.LEFT);
 // Highlight colour drifts one step per paint. ColA and ColC run 0..254 and ColB runs 255..1, each
 // wrapping; after 10 paints from 0/255/0 it is 10/245/10.
 ColA++;ColB--;ColC++;  if(ColA==255) ColA=0;  if(ColB==0) ColB=255;  if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 if(MenuSel==1) { g.drawString("Start New Game",30,40,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==2) { g.drawString("Load Last Game",30,65,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==3) { g.drawString("MultiPlayer",48,90,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==4) { g.drawString("Configuration",35,115,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==5) { g.drawString("About",65,140,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==6) { g.drawString("Exit",75,165,Graphics.TOP | Graphics.LEFT);}
 // -1 and -2 move the selection up and down, -3 and -4 move left and right, and -5 confirms.
 // Selection wraps within 1..6.
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++; key=0;}
        if(MenuSel==0) MenuSel=6;  if(MenuSel==7) MenuSel=1;
 if((key==-5)&(MenuSel==1))  
 { Audio(7); key=0; Day=0; H=0;M=0;S=0;USlot=10;UID1="James"; UID2="Scorpion"; UID3="Tony"; UID4="Alex"; UID5=Name; USC1=2000; 
   USC2=1000; USC3=5000; USC4=250; USC5=50; UCar1="L";UCar2="L"; UCar3="L"; UCar4="L";UCar5="NO";Cash=3000; State="GOGAME"; Cheat=0;
  
 Events(); }
 // Saved state is opened, read and closed before the GOGAME block further down runs in this same
 // paint.
 if((key==-5)&(MenuSel==2)) {Audio(7); key=0;  State="GOGAME"; openRMS(); readRMS(); closeRMS();    }
 if((key==-5)&(MenuSel==3)) {Audio(7); key=0;  State="MULTI";  }
 if((key==-5)&(MenuSel==4)) {Audio(7); key=0;  State="CONFIG"; }
 if((key==-5)&(MenuSel==5)) {Audio(7); key=0;  State="ABOUT"; }
 // notifyDestroyed ends the MIDlet directly; destroyApp is not called by the platform for this
 // path.
 if((key==-5)&(MenuSel==6)) {Audio(8); key=0;  BurnIt.this.notifyDestroyed(); }
}

if(State== "ABOUT") { State="ABOUTOK"; Temp=1;
  try{ MenuImage[1]=Image.createImage("/Other/AboutA.jpg"); }catch(java.io.IOException e) {}
  try{ MenuImage[2]=Image.createImage("/Other/AboutB.jpg"); }catch(java.io.IOException e) {}
  try{ MenuImage[3]=Image.createImage("/Other/AboutC.jpg"); }catch(java.io.IOException e) {}
}
if(State=="ABOUTOK") {
 g.drawImage(MenuImage[Temp],0,0,Graphics.TOP | Graphics.LEFT); 
 // Left and right page through the About images, clamped to 1..3.
 if(key==-3) {Temp--; key=0;}
 if(key==-4) {Temp++; key=0;}
 if(Temp==0) {Temp=1;}
 if(Temp==4) {Temp=3;}
 if((key==-5)) {State="MENU-D"; key=0;}
} 

// Entering multiplayer clears the opponent fields and discovery results. The screen then reacts to
// MULTI values GO, CGOA and CGO.
if(State=="MULTI") { MPEC=0; UID5=Name; OppName=""; OppCar=""; MULTI="ON"; BTDF=""; MenuSel=1; key=0; CP=0;
 State="MULTISEL";
 try{ CockPit=Image.createImage("/Other/Multi.jpg"); }catch(java.io.IOException e) {}
}

if(State=="MULTISEL") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);  
 g.setColor(0,120,255);  g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));  
 g.drawString("M u l t i P l a y e r",25,1,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0);  g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE)); 
 g.drawString("Host Game",50,60,Graphics.TOP | Graphics.LEFT);
 g.drawString("Join Game",52,85,Graphics.TOP | Graphics.LEFT);
 g.drawString("Back",72,110,Graphics.TOP | Graphics.LEFT);
 
 ColA++;ColB--;ColC++;  if(ColA==255) ColA=0;  if(ColB==0) ColB=255;  if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 if(MenuSel==1) { g.drawString("Host Game",50,60,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==2) { g.drawString("Join Game",52,85,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==3) { g.drawString("Back",72,110,Graphics.TOP | Graphics.LEFT);}

 g.setColor(255,255,255); g.drawString("-Servers Found-",10,140,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255); g.drawString(">"+BTDF,1,165,Graphics.TOP | Graphics.LEFT);
 // 42 is the code for '*'. The hint and the join at line 187 both need a found server and MULTI
 // CGOA.
 if((BTDF.length()>0)&(MULTI=="CGOA")){g.setColor(10,20,30); g.drawString("Press * to Start",1,180,Graphics.TOP | Graphics.LEFT);}
 
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++;  key=0;}
    if(MenuSel==0) MenuSel=3;  if(MenuSel==4) MenuSel=1;
 
 if((MenuSel==1)&(key==-5)) {SERVER(); key=0;}
 
 // Either no car state or a null car installs the SMART defaults, so a multiplayer race always has
 // a car.
 if(UCarState==0) {UCar5="SMART"; UCarState=1; MaxSpeed=30; SpUpStep=20; BrStep=120; StML=3; StStep=1; Turbo=0; NA=0;}
 if(UCar5==null) {UCar5="SMART"; UCarState=1; MaxSpeed=30; SpUpStep=20; BrStep=120; StML=3; StStep=1; Turbo=0; NA=0;}
 if(Name=="") Name="BurnIt!";
 
 // Switching to SGO makes the server start the race only once.
 if((MenuSel==1)&(MULTI=="GO")) { MULTI="SGO"; State="PLAY"; key=0; Race="HS"; SelRace="HSL"; WorldInit(); }
  
 // Act is cleared here, so line 186 waits for this search's "ServSearch End"; CLIENT() then runs
 // on every paint while Act keeps that value.
 if((MenuSel==2)&(key==-5)&(MULTI=="ON")) {BTDF=""; key=0; Act=""; doDeviceDiscovery(); }
 if((MenuSel==2)&(Act=="ServSearch End")) CLIENT();
 if((MenuSel==2)&(Act=="ServSearch End")&(BTDF.length()>0)&(key==42)&(MULTI=="CGOA")) {  key=0; CLIENTIO(); }
 if(MULTI=="CGO") { State="PLAY"; key=0; Race="HS"; SelRace="HSL"; WorldInit(); }
 
 if((MenuSel==3)&(key==-5)) { MULTI="OFF"; Act=""; State="MENU-D"; key=0; GameState=1;}
}

if(State=="GOGAME") {
// GameState 2 enables the town render and HUD. HOME runs in this same paint, after M3G().
GameState=2; for(int i=1;i<20;i++) MenuImage[i]=null; 
System.gc();
State="HOME"; M3G(); Audio(1);  

}

if(State=="HOME") { 
MenuSel=1; ColA=0; ColB=255; ColC=0; MCR=0; MCRSw=1;
 ((Transformable) Cam).setTranslation(-1567,555.9f,354.9f);
        ((Transformable) Cam).setOrientation(266.3f, -0.84f, -0.35f, -0.39f);
State="HOMEOK";
}
if(State=="HOMEOK") {
 Render=1;
   // The camera sweeps 20 one-degree steps one way around Y, then 20 back. Resetting MCR to 0
   // stops line 211 from flipping the direction again in the same paint.
   if(MCRSw==1) { ((Transformable) Cam).postRotate(1f, 0.0f, 1.0f, 0.0f); MCR++;}
   if(MCRSw==2) { ((Transformable) Cam).postRotate(1f, 0.0f, -1.0f, 0.0f);  MCR++;}
   if((MCR==20)&(MCRSw==1)) { MCR=0; MCRSw=2;}
   if((MCR==20)&(MCRSw==2)) { MCR=0; MCRSw=1;}
 g.setColor(0,0,255); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE)); 
 g.drawString("Welcome Home "+UID5,0,1,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0);
 g.drawString("Events Area",35,30,Graphics.TOP | Graphics.LEFT);
 g.drawString("Challenges Area",20,45,Graphics.TOP | Graphics.LEFT);
 g.drawString("Cars Shop",43,60,Graphics.TOP | Graphics.LEFT);
 g.drawString("Parts & Mods",35,75,Graphics.TOP | Graphics.LEFT);
 g.drawString("Gas & NOS",48,90,Graphics.TOP | Graphics.LEFT);
if(REPLAY==1) {g.setColor(255,0,0); g.drawString("RePlay",55,105,Graphics.TOP | Graphics.LEFT);}
if(REPLAY==0) {g.setColor(120,120,120); g.drawString("RePlay",55,105,Graphics.TOP | Graphics.LEFT);}
 g.setColor(255,0,0); g.drawString("Exchange",48,120,Graphics.TOP | Graphics.LEFT);
 g.drawString("Exit",72,135,Graphics.TOP | Graphics.LEFT);
 ColA++;ColB--;ColC++;  if(ColA==255) ColA=0;  if(ColB==0) ColB=255;  if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 if(MenuSel==1) { g.drawString("Events Area",35,30,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==2) { g.drawString("Challenges Area",20,45,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==3) { g.drawString("Cars Shop",43,60,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==4) { g.drawString("Parts & Mods",35,75,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==5) { g.drawString("Gas & NOS",48,90,Graphics.TOP | Graphics.LEFT);}
 // With no replay, line 232 redraws the entry in this light grey instead of the cycling colour.
 // Line 248 also ignores fire.
 if((MenuSel==6)&(REPLAY==0)) { g.setColor(200,200,200); g.drawString("RePlay",55,105,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==6) { g.drawString("RePlay",55,105,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==7) {g.setColor(ColA,ColB,ColC); g.drawString("Exchange",48,120,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==8) {g.setColor(ColA,ColB,ColC); g.drawString("Exit",72,135,Graphics.TOP | Graphics.LEFT);}
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++;  key=0;} 
    if(MenuSel==0) MenuSel=8;  if(MenuSel==9) MenuSel=1;




 // '*' opens the car specs from any menu row.
 if(key==42) { Audio(7); State="STATUS";  key=0;  } 
 if((key==-5)&(MenuSel==1)) { Audio(7); key=0;  State="EVENTS"; }
 if((key==-5)&(MenuSel==2)) { Audio(7); key=0;  State="CHALLENGES"; }
 if((key==-5)&(MenuSel==3)) { Audio(7); key=0;  State="CARSHOP"; }
 if((key==-5)&(MenuSel==4)) { Audio(5); key=0;  State="MODS"; }
 if((key==-5)&(MenuSel==5)) { Audio(7); key=0;  State="GAS"; }
 if((key==-5)&(MenuSel==6)&(REPLAY==1)) { Audio(7); key=0;   RWL(); }
 if((key==-5)&(MenuSel==7)) { Audio(7); key=0; MenuSel=1; State="EXCHANGE"; }    
 if((key==-5)&(MenuSel==8)) { Audio(8); key=0; State="EXITMM"; MenuSel=1; }   
}

if(State=="STATUS") { ColA=1; ColB=1; MenuSel=1; key=0; CP=0; State="STATUSOK";
 try{ CockPit=Image.createImage("/Other/CONFIG.jpg"); }catch(java.io.IOException e) {}
}

if(State=="STATUSOK") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);  
 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
 // ColA is reused as the title's x position, bouncing between -10 and 70, and ColB holds the
 // direction.
 if(ColB==1) ColA++; if(ColA==70) ColB=2;
 if(ColB==2) ColA--; if(ColA==-10) ColB=1;
 g.setColor(255,255,255);
  g.drawString(">-Car Specs-<",ColA,1,Graphics.TOP | Graphics.LEFT); 
  g.setColor(0,255,0);
  // MaxSpeed is shown scaled by 6; SMART's 30 shows as 180.0.
  g.drawString("Max Speed:"+(MaxSpeed*6f),1,40,Graphics.TOP | Graphics.LEFT); 
  g.drawString("Acceleration:"+SpUpStep,1,60,Graphics.TOP | Graphics.LEFT); 
  g.drawString("Brakes Level:"+BrStep,1,80,Graphics.TOP | Graphics.LEFT); 
  g.drawString("NA Level:"+NA,1,100,Graphics.TOP | Graphics.LEFT); 
  g.drawString("Turbo Level:"+Turbo,1,120,Graphics.TOP | Graphics.LEFT);
     
  g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
  g.setColor(0,0,255);
 g.drawString("Press Joystick to go Home",1,150,Graphics.TOP | Graphics.LEFT); 
 // Returning to HOMEOK skips HOME, so the camera pose is kept and the sweep continues.
 if(key==-5) { key=0; State="HOMEOK"; MenuSel=1; }
}

if(State=="EXITMM") { 
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
g.setColor(0,255,0); g.drawRect(20,55,130,50);
g.setColor(0,0,255); g.fillRect(21,56,129,49);
g.setColor(200,0,200); g.drawString("Save and Exit",30,62,Graphics.TOP | Graphics.LEFT);
g.setColor(0,100,0); g.drawString("YES",40,82,Graphics.TOP | Graphics.LEFT); g.drawString("NO",110,82,Graphics.TOP | Graphics.LEFT); 
 if(key==-3) { Audio(9); MenuSel--; key=0;}
 if(key==-4) { Audio(10); MenuSel++;  key=0;}
    if(MenuSel==0) MenuSel=2;  if(MenuSel==3) MenuSel=1; 

    g.setColor(50,255,0);
 if(MenuSel==1) { g.drawString("YES",40,82,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==2) { g.drawString("NO",110,82,Graphics.TOP | Graphics.LEFT);}   

 // Both answers return to the main menu on the next paint, since MENU-D's block sits earlier; YES
 // saves first.
 if((key==-5)&(MenuSel==1)) { Audio(8); key=0; SaveGame(); State="MENU-D";  } 
 if((key==-5)&(MenuSel==2)) { Audio(8); key=0; State="MENU-D";  } 
   
}


if(State=="EXCHANGE") {
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
g.setColor(0,0,255); g.drawRect(20,55,130,50);
g.setColor(0,255,0); g.fillRect(21,56,129,49);
g.setColor(200,0,200); g.drawString("Score<><>Cash",25,62,Graphics.TOP | Graphics.LEFT);
g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
g.setColor(0,0,0); g.drawString("Score:"+USC5+"<->Cash:"+Cash,22,82,Graphics.TOP | Graphics.LEFT);
 // Left trades 50 cash for 5 score and right trades 50 score for 25 cash. Both need strictly more
 // than 50: Cash 3000 becomes 2950 with score 50 becoming 55.
 if((key==-3)&(Cash>50)) {Cash=Cash-50; USC5=USC5+5;  key=0;}
 if((key==-4)&(USC5>50)) {USC5=USC5-50; Cash=Cash+25;  key=0;}
 if(key==-5) { key=0; State="HOMEOK"; MenuSel=1; } 
}

if(State=="EVENTS") {
MenuSel=1; ColA=0; ColB=255; ColC=0; MCR=0; MCRSw=1;
 ((Transformable) Cam).setTranslation(637.8f,-104.0f,69.9f);
        ((Transformable) Cam).setOrientation(267.9f, -0.7f, -0.4f, -0.4f); 
State="EVENTSOK";
}
if(State=="EVENTSOK") {
 Render=1;
   if(MCRSw==1) { ((Transformable) Cam).postRotate(1f, 0.0f, 1.0f, 0.0f); MCR++;}
   if(MCRSw==2) { ((Transformable) Cam).postRotate(1f, 0.0f, -1.0f, 0.0f);  MCR++;}
   if((MCR==20)&(MCRSw==1)) { MCR=0; MCRSw=2;}
   if((MCR==20)&(MCRSw==2)) { MCR=0; MCRSw=1;}
 g.setColor(255,255,255); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE)); 
 g.drawString("Race Events Area",0,1,Graphics.TOP | Graphics.LEFT);
 g.setColor(150,150,150);
 g.fillRect(1,19,176,14); g.fillRect(1,34,176,14); g.fillRect(1,49,176,14);
 g.fillRect(1,64,176,14); g.fillRect(1,79,176,14); g.fillRect(1,94,176,14);
 g.fillRect(1,109,176,14); g.fillRect(1,124,176,14); g.fillRect(1,139,176,14);
 g.fillRect(119,154,176,14); 
 g.setColor(ColA,ColB,ColC);
 if(MenuSel==1)  g.fillRect(1,19,176,14); if(MenuSel==2)  g.fillRect(1,34,176,14);
 if(MenuSel==3)  g.fillRect(1,49,176,14); if(MenuSel==4)  g.fillRect(1,64,176,14);
 if(MenuSel==5)  g.fillRect(1,79,176,14); if(MenuSel==6)  g.fillRect(1,94,176,14);
 if(MenuSel==7)  g.fillRect(1,109,176,14); if(MenuSel==8)  g.fillRect(1,124,176,14);
 if(MenuSel==9)  g.fillRect(1,139,176,14); if(MenuSel==10)  g.fillRect(119,154,176,14);
 
 g.setColor(0,0,255);
 // Each event slot HSL..FRH is read as: positive is the prize in $, 0 is N/A, -1 is won, -2 is
 // lost.
 if(HSL>0) g.drawString("HighSpeed LC "+HSL+"$",1,20,Graphics.TOP | Graphics.LEFT);
 g.setColor(40,40,40); if(HSL==0) g.drawString("HighSpeed LC N/A",1,20,Graphics.TOP | Graphics.LEFT);
  g.setColor(0,255,0); if(HSL==-1) g.drawString("HighSpeed LC Winner",1,20,Graphics.TOP | Graphics.LEFT);
  g.setColor(255,0,0); if(HSL==-2) g.drawString("HighSpeed LC Loser",1,20,Graphics.TOP | Graphics.LEFT);
  g.setColor(0,0,255);
 if(HSM>0) g.drawString("HighSpeed MC "+HSM+"$",1,35,Graphics.TOP | Graphics.LEFT);
 g.setColor(40,40,40); if(HSM==0) g.drawString("HighSpeed MC N/A",1,35,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0); if(HSM==-1) g.drawString("HighSpeed MC Winner",1,35,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0); if(HSM==-2) g.drawString("HighSpeed MC Loser",1,35,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255);
 if(HSH>0) g.drawString("HighSpeed HC "+HSH+"$",1,50,Graphics.TOP | Graphics.LEFT);
 g.setColor(40,40,40); if(HSH==0) g.drawString("HighSpeed HC N/A",1,50,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0); if(HSH==-1) g.drawString("HighSpeed HC Winner",1,50,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0); if(HSH==-2) g.drawString("HighSpeed HC Loser",1,50,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255);
 if(SPL>0) g.drawString("SteerPanic LC "+SPL+"$",1,65,Graphics.TOP | Graphics.LEFT);
 g.setColor(40,40,40); if(SPL==0) g.drawString("SteerPanic LC N/A",1,65,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0); if(SPL==-1) g.drawString("SteerPanic LC Winner",1,65,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0); if(SPL==-2) g.drawString("SteerPanic LC Loser",1,65,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255);
 if(SPM>0) g.drawString("SteerPanic MC "+SPM+"$",1,80,Graphics.TOP | Graphics.LEFT);
 g.setColor(40,40,40); if(SPM==0) g.drawString("SteerPanic MC N/A",1,80,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0); if(SPM==-1) g.drawString("SteerPanic MC Winner",1,80,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0); if(SPM==-2) g.drawString("SteerPanic MC Loser",1,80,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255);
 if(SPH>0) g.drawString("SteerPanic HC "+SPH+"$",1,95,Graphics.TOP | Graphics.LEFT); 
 g.setColor(40,40,40);  if(SPH==0) g.drawString("SteerPanic HC N/A",1,95,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0); if(SPH==-1) g.drawString("SteerPanic HC Winner",1,95,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0); if(SPH==-2) g.drawString("SteerPanic HC Loser",1,95,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255);
 if(FRL>0) g.drawString("FlyingRace LC "+FRL+"$",1,110,Graphics.TOP | Graphics.LEFT);
 g.setColor(40,40,40);  if(FRL==0) g.drawString("FlyingRace LC N/A",1,110,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0); if(FRL==-1) g.drawString("FlyingRace LC Winner",1,110,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0); if(FRL==-2) g.drawString("FlyingRace LC Loser",1,110,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255);
 if(FRM>0) g.drawString("FlyingRace MC "+FRM+"$",1,125,Graphics.TOP | Graphics.LEFT);
 g.setColor(40,40,40);  if(FRM==0) g.drawString("FlyingRace MC N/A",1,125,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0); if(FRM==-1) g.drawString("FlyingRace MC Winner",1,125,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0); if(FRM==-2) g.drawString("FlyingRace MC Loser",1,125,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255);
 if(FRH>0) g.drawString("FlyingRace HC "+FRH+"$",1,140,Graphics.TOP | Graphics.LEFT);  
 g.setColor(40,40,40);  if(FRH==0) g.drawString("FlyingRace HC N/A",1,140,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0); if(FRH==-1) g.drawString("FlyingRace HC Winner",1,140,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0); if(FRH==-2) g.drawString("FlyingRace HC Loser",1,140,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,255); g.drawString("Back",120,155,Graphics.TOP | Graphics.LEFT);
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++;  key=0;}
    if(MenuSel==0) MenuSel=10;  if(MenuSel==11) MenuSel=1;
  
  ColA++; ColB--; ColC++;
  if(ColA==255) ColA=0; if(ColB==0) ColB=255; if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 if(MenuSel==1)  g.drawRect(0,20,174,15); if(MenuSel==2)  g.drawRect(0,35,174,15);
 if(MenuSel==3)  g.drawRect(0,50,174,15); if(MenuSel==4)  g.drawRect(0,65,174,15);
 if(MenuSel==5)  g.drawRect(0,80,174,15); if(MenuSel==6)  g.drawRect(0,95,174,15);
 if(MenuSel==7)  g.drawRect(0,110,174,15); if(MenuSel==8)  g.drawRect(0,125,174,15);
 if(MenuSel==9)  g.drawRect(0,140,174,15); if(MenuSel==10)  g.drawRect(119,154,50,15);

 // Entry needs a car, an open event (value above 0) and Cash above half the prize. The fee is half
 // the prize by integer division: HSL 1000 needs Cash>500, charges 500 and sets WinCash 1000.
 // LOADAI then waits for Mech to change from "LOAD".
 if((key==-5)&(MenuSel==1)&(UCarState>0)&(HSL>0)&(Cash>(HSL/2))) 
 {WinCash=HSL; Cash=Cash-HSL/2; Mech="LOAD"; key=0; car="/Cars/"+UCar5+".m3g"; Race="HS"; SelRace="HSL"; AI="/AIs/RaceB30NA2.txt"; State="LOADAI";}
 
 if((key==-5)&(MenuSel==2)&(UCarState>0)&(HSM>0)&(Cash>(HSM/2))) 
 {WinCash=HSM; Cash=Cash-HSM/2; Mech="LOAD"; key=0; car="/Cars/"+UCar5+".m3g"; Race="HS"; SelRace="HSM"; AI="/AIs/RaceB40NA3.txt"; State="LOADAI";}
 
 if((key==-5)&(MenuSel==3)&(UCarState>0)&(HSH>0)&(Cash>(HSH/2))) 
 {WinCash=HSH; Cash=Cash-HSH/2; Mech="LOAD"; key=0; car="/Cars/"+UCar5+".m3g"; Race="HS"; SelRace="HSH"; AI="/AIs/RaceB60T3.txt"; State="LOADAI"; }
 
 if((key==-5)&(MenuSel==4)&(UCarState>0)&(SPL>0)&(Cash>(SPL/2))) 
 {WinCash=SPL; Cash=Cash-SPL/2; Mech="LOAD"; key=0; car="/Cars/"+UCar5+".m3g"; Race="SP"; SelRace="SPL"; AI="/AIs/RaceC30NA2.txt"; State="LOADAI"; }
 
 if((key==-5)&(MenuSel==5)&(UCarState>0)&(SPM>0)&(Cash>(SPM/2)))
 {WinCash=SPM; Cash=Cash-SPM/2; Mech="LOAD"; key=0; car="/Cars/"+UCar5+".m3g"; Race="SP"; SelRace="SPM"; AI="/AIs/RaceC40NA3.txt"; State="LOADAI";}
 
 if((key==-5)&(MenuSel==6)&(UCarState>0)&(SPH>0)&(Cash>(SPH/2)))
 {WinCash=SPH; Cash=Cash-SPH/2; Mech="LOAD"; key=0; car="/Cars/"+UCar5+".m3g"; Race="SP"; SelRace="SPH"; AI="/AIs/RaceC50T2.txt"; State="LOADAI";}
 
 if((key==-5)&(MenuSel==7)&(UCarState>0)&(FRL>0)&(Cash>(FRL/2)))
 {WinCash=FRL; Cash=Cash-FRL/2; Mech="LOAD"; key=0; car="/Cars/"+UCar5+".m3g"; Race="FR"; SelRace="FRL"; AI="/AIs/RaceA30NA2.txt"; State="LOADAI";}
 
 if((key==-5)&(MenuSel==8)&(UCarState>0)&(FRM>0)&(Cash>(FRM/2)))
 {WinCash=FRM; Cash=Cash-FRM/2; Mech="LOAD"; key=0; car="/Cars/"+UCar5+".m3g"; Race="FR"; SelRace="FRM"; AI="/AIs/RaceA40NA3.txt"; State="LOADAI";}
 
 if((key==-5)&(MenuSel==9)&(UCarState>0)&(FRH>0)&(Cash>(FRH/2)))
 {WinCash=FRH; Cash=Cash-FRH/2; Mech="LOAD"; key=0; car="/Cars/"+UCar5+".m3g"; Race="FR"; SelRace="FRH"; AI="/AIs/RaceA50T2.txt"; State="LOADAI";}
 
 if((key==-5)&(MenuSel==10)) {Audio(8); key=0; State="HOME";  } 
}

if(State=="CARSHOP") {
MenuSel=1; ColA=0; ColB=255; ColC=0; MCR=0; MCRSw=1;
 ((Transformable) Cam).setTranslation(-92.1f,-24.0f,199.9f);
        ((Transformable) Cam).setOrientation(266.1f, -0.9f, -0.1f, -0.09f); 
State="CARSHOPOK";
}
if(State=="CARSHOPOK") {
 Render=1;
   if(MCRSw==1) { ((Transformable) Cam).postRotate(1f, 0.0f, 1.0f, 0.0f); MCR++;}
   if(MCRSw==2) { ((Transformable) Cam).postRotate(1f, 0.0f, -1.0f, 0.0f);  MCR++;}
   if((MCR==20)&(MCRSw==1)) { MCR=0; MCRSw=2;}
   if((MCR==20)&(MCRSw==2)) { MCR=0; MCRSw=1;}
 g.setColor(255,255,255); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE)); 
 g.drawString("Best Cars Shop",0,1,Graphics.TOP | Graphics.LEFT);
 g.setColor(150,150,150);
 g.fillRect(1,19,176,10); g.fillRect(1,34,176,10); g.fillRect(1,49,176,10);
 g.fillRect(1,64,176,10); g.fillRect(1,79,176,10); g.fillRect(1,94,176,10);
 g.fillRect(1,109,176,10); g.fillRect(1,124,176,10); g.fillRect(1,139,176,10);
 g.fillRect(1,154,176,10); g.setColor(0,0,255); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 g.drawString("Smart 1250cc 75hp "+SMART+"$",1,20,Graphics.TOP | Graphics.LEFT);
 g.drawString("(WV) Golf  1400cc 109hp "+GOLF+"$",1,35,Graphics.TOP | Graphics.LEFT);
 g.drawString("Audi TT 1600cc 196hp "+AUDITT+"$",1,50,Graphics.TOP | Graphics.LEFT);
 g.drawString("Passat 1600cc 150hp "+PASSAT+"$",1,65,Graphics.TOP | Graphics.LEFT);
 g.drawString("Mercedes BENZ 1800cc 250hp "+BENZ+"$",1,80,Graphics.TOP | Graphics.LEFT);
 g.drawString("AlfaRomeo 1400cc 228hp "+ALFAROMEO+"$",1,95,Graphics.TOP | Graphics.LEFT);
 g.drawString("BMW Cabrio 2000cc 375hp "+BMW+"$",1,110,Graphics.TOP | Graphics.LEFT);
 g.drawString("Toyota Celica 1400cc 285hp "+CELICA+"$",1,125,Graphics.TOP | Graphics.LEFT);
 g.drawString("Sell your "+UCar5+" for "+UCP+"$",1,140,Graphics.TOP | Graphics.LEFT);  
 g.drawString("-Back- Car Total Cost:"+CTSM+"$",1,155,Graphics.TOP | Graphics.LEFT);
 ColA++;ColB--;ColC++;  if(ColA==255) ColA=0;  if(ColB==0) ColB=255;  if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++;  key=0;}
    if(MenuSel==0) MenuSel=10;  if(MenuSel==11) MenuSel=1;
    
 if(MenuSel==1) { g.drawString("Smart 1250cc 75hp "+SMART+"$",1,20,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==2) { g.drawString("(WV) Golf  1400cc 109hp "+GOLF+"$",1,35,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==3) { g.drawString("Audi TT 1600cc 196hp "+AUDITT+"$",1,50,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==4) { g.drawString("Passat 1600cc 150hp "+PASSAT+"$",1,65,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==5) { g.drawString("Mercedes BENZ 1800cc 250hp "+BENZ+"$",1,80,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==6) { g.drawString("AlfaRomeo 1400cc 228hp "+ALFAROMEO+"$",1,95,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==7) { g.drawString("BMW Cabrio 2000cc 375hp "+BMW+"$",1,110,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==8) { g.drawString("Toyota Celica 1400cc 285hp "+CELICA+"$",1,125,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==9) { g.drawString("Sell your "+UCar5+" for "+UCP+"$",1,140,Graphics.TOP | Graphics.LEFT);}  
 if(MenuSel==10){ g.drawString("-Back- Car Total Cost:"+CTSM+"$",1,155,Graphics.TOP | Graphics.LEFT);}
}

if(State=="MODS") {
MenuSel=1; ColA=0; ColB=255; ColC=0; MCR=0; MCRSw=1;
 ((Transformable) Cam).setTranslation(-247.1f,-94.0f,29.9f);
        ((Transformable) Cam).setOrientation(264.2f, -0.9f, 0.29f, 0.28f); 
State="MODSOK";
}
if(State=="MODSOK") {
 Render=1;
   if(MCRSw==1) { ((Transformable) Cam).postRotate(1f, 0.0f, 1.0f, 0.0f); MCR++;}
   if(MCRSw==2) { ((Transformable) Cam).postRotate(1f, 0.0f, -1.0f, 0.0f);  MCR++;}
   if((MCR==20)&(MCRSw==1)) { MCR=0; MCRSw=2;}
   if((MCR==20)&(MCRSw==2)) { MCR=0; MCRSw=1;}
 g.setColor(255,255,255); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL)); 
 g.drawString("Part and Mods ",0,0,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,255,0); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 // Each part value is read as: positive is its price, -4 is N/A, -5 is equipped.
 if(EMA>0) g.drawString("Engine Boost A --"+EMA+"$",1,10,Graphics.TOP | Graphics.LEFT); 
 if(EMB>0) g.drawString("Engine Boost B --"+EMB+"$",1,20,Graphics.TOP | Graphics.LEFT);
 if(EMC>0) g.drawString("Engine Boost C --"+EMC+"$",1,30,Graphics.TOP | Graphics.LEFT); 
 if(MS>0) g.drawString("Sport Mufler --"+MS+"$",1,40,Graphics.TOP | Graphics.LEFT);
 if(MSR>0) g.drawString("Semi-Racing Mufler --"+MSR+"$",1,50,Graphics.TOP | Graphics.LEFT);
 if(MR>0) g.drawString("Racing Mufler --"+MR+"$",1,60,Graphics.TOP | Graphics.LEFT);
 if(TCSR>0) g.drawString("Steering System Semi-Racing --"+TCSR+"$",1,70,Graphics.TOP | Graphics.LEFT);
 if(TCR>0) g.drawString("Steering System Racing --"+TCR+"$",1,80,Graphics.TOP | Graphics.LEFT);
 if(T1>0) g.drawString("Turbo Level 1 --"+T1+"$",1,90,Graphics.TOP | Graphics.LEFT);
 if(T2>0) g.drawString("Turbo Level 2 --"+T2+"$",1,100,Graphics.TOP | Graphics.LEFT);
 if(T3>0) g.drawString("Turbo Level 3 --"+T3+"$",1,110,Graphics.TOP | Graphics.LEFT);
 if(NA1>0) g.drawString("NA Level 1 --"+NA1+"$",1,120,Graphics.TOP | Graphics.LEFT);   
 if(NA2>0) g.drawString("NA Level 2 --"+NA2+"$",1,130,Graphics.TOP | Graphics.LEFT); 
 if(NA3>0) g.drawString("NA Level 3 --"+NA3+"$",1,140,Graphics.TOP | Graphics.LEFT); 
 g.drawString("Repair your Car --"+UCRV+"$",1,150,Graphics.TOP | Graphics.LEFT);
 g.drawString("----Back----",1,160,Graphics.TOP | Graphics.LEFT);

 g.setColor(130,130,130);
 if(EMA==-4) g.drawString("Engine Boost A N/A",1,10,Graphics.TOP | Graphics.LEFT); 
 if(EMB==-4) g.drawString("Engine Boost B N/A",1,20,Graphics.TOP | Graphics.LEFT);
 if(EMC==-4) g.drawString("Engine Boost C N/A",1,30,Graphics.TOP | Graphics.LEFT); 
 if(MS==-4) g.drawString("Sport Mufler N/A",1,40,Graphics.TOP | Graphics.LEFT);
 if(MSR==-4) g.drawString("Semi-Racing Mufler N/A",1,50,Graphics.TOP | Graphics.LEFT);
 if(MR==-4) g.drawString("Racing Mufler N/A",1,60,Graphics.TOP | Graphics.LEFT);
 if(TCSR==-4) g.drawString("Steering System Semi-Racing N/A",1,70,Graphics.TOP | Graphics.LEFT);
 if(TCR==-4) g.drawString("Steering System Racing N/A",1,80,Graphics.TOP | Graphics.LEFT);
 if(T1==-4) g.drawString("Turbo Level 1 N/A",1,90,Graphics.TOP | Graphics.LEFT);
 if(T2==-4) g.drawString("Turbo Level 2 N/A",1,100,Graphics.TOP | Graphics.LEFT);
 if(T3==-4) g.drawString("Turbo Level 3 N/A",1,110,Graphics.TOP | Graphics.LEFT);
 if(NA1==-4) g.drawString("NA Level 1 N/A",1,120,Graphics.TOP | Graphics.LEFT);   
 if(NA2==-4) g.drawString("NA Level 2 N/A",1,130,Graphics.TOP | Graphics.LEFT); 
 if(NA3==-4) g.drawString("NA Level 3 N/A",1,140,Graphics.TOP | Graphics.LEFT); 

 g.setColor(0,150,0);
 if(EMA==-5) g.drawString("Engine Boost A Equipped!",1,10,Graphics.TOP | Graphics.LEFT); 
 if(EMB==-5) g.drawString("Engine Boost B Equipped!",1,20,Graphics.TOP | Graphics.LEFT);
 if(EMC==-5) g.drawString("Engine Boost C Equipped!",1,30,Graphics.TOP | Graphics.LEFT); 
 if(MS==-5) g.drawString("Sport Mufler Equipped!",1,40,Graphics.TOP | Graphics.LEFT);
 if(MSR==-5) g.drawString("Semi-Racing Mufler Equipped!",1,50,Graphics.TOP | Graphics.LEFT);
 if(MR==-5) g.drawString("Racing Mufler Equipped!",1,60,Graphics.TOP | Graphics.LEFT);
 if(TCSR==-5) g.drawString("Steering System Semi-Racing Equipped!",1,70,Graphics.TOP | Graphics.LEFT);
 if(TCR==-5) g.drawString("Steering System Racing Equipped!",1,80,Graphics.TOP | Graphics.LEFT);
 if(T1==-5) g.drawString("Turbo Level 1 Equipped!",1,90,Graphics.TOP | Graphics.LEFT);
 if(T2==-5) g.drawString("Turbo Level 2 Equipped!",1,100,Graphics.TOP | Graphics.LEFT);
 if(T3==-5) g.drawString("Turbo Level 3 Equipped!",1,110,Graphics.TOP | Graphics.LEFT);
 if(NA1==-5) g.drawString("NA Level 1 Equipped!",1,120,Graphics.TOP | Graphics.LEFT);   
 if(NA2==-5) g.drawString("NA Level 2 Equipped!",1,130,Graphics.TOP | Graphics.LEFT); 
 if(NA3==-5) g.drawString("NA Level 3 Equipped!",1,140,Graphics.TOP | Graphics.LEFT); 

 ColA++;ColB--;ColC++;  if(ColA==255) ColA=0;  if(ColB==0) ColB=255;  if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++;  key=0;}
    if(MenuSel==0) MenuSel=16;  if(MenuSel==17) MenuSel=1;
 if((MenuSel==1)&(EMA>0)) g.drawString("Engine Boost A --"+EMA+"$",1,10,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==2)&(EMB>0)) g.drawString("Engine Boost B --"+EMB+"$",1,20,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==3)&(EMC>0)) g.drawString("Engine Boost C --"+EMC+"$",1,30,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==4)&(MS>0)) g.drawString("Sport Mufler --"+MS+"$",1,40,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==5)&(MSR>0)) g.drawString("Semi-Racing Mufler --"+MSR+"$",1,50,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==6)&(MR>0)) g.drawString("Racing Mufler --"+MR+"$",1,60,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==7)&(TCSR>0)) g.drawString("Steering System Semi-Racing --"+TCSR+"$",1,70,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==8)&(TCR>0)) g.drawString("Steering System Racing --"+TCR+"$",1,80,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==9)&(T1>0)) g.drawString("Turbo Level 1 --"+T1+"$",1,90,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==10)&(T2>0)) g.drawString("Turbo Level 2 --"+T2+"$",1,100,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==11)&(T3>0)) g.drawString("Turbo Level 3 --"+T3+"$",1,110,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==12)&(NA1>0)) g.drawString("NA Level 1 --"+NA1+"$",1,120,Graphics.TOP | Graphics.LEFT);   
 if((MenuSel==13)&(NA2>0)) g.drawString("NA Level 2 --"+NA2+"$",1,130,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==14)&(NA3>0)) g.drawString("NA Level 3 --"+NA3+"$",1,140,Graphics.TOP | Graphics.LEFT);

 if(MenuSel==15) g.drawString("Repair your Car --"+UCRV+"$",1,150,Graphics.TOP | Graphics.LEFT);
 if(MenuSel==16) g.drawString("----Back----",1,160,Graphics.TOP | Graphics.LEFT);
 
 g.setColor(210,210,210);
 if((MenuSel==1)&(EMA==-4)) g.drawString("Engine Boost A N/A",1,10,Graphics.TOP | Graphics.LEFT);  
 if((MenuSel==2)&(EMB==-4)) g.drawString("Engine Boost B N/A",1,20,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==3)&(EMC==-4)) g.drawString("Engine Boost C N/A",1,30,Graphics.TOP | Graphics.LEFT);  
 if((MenuSel==4)&(MS==-4)) g.drawString("Sport Mufler N/A",1,40,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==5)&(MSR==-4)) g.drawString("Semi-Racing Mufler N/A",1,50,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==6)&(MR==-4)) g.drawString("Racing Mufler N/A",1,60,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==7)&(TCSR==-4)) g.drawString("Steering System Semi-Racing N/A",1,70,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==8)&(TCR==-4)) g.drawString("Steering System Racing N/A",1,80,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==9)&(T1==-4)) g.drawString("Turbo Level 1 N/A",1,90,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==10)&(T2==-4)) g.drawString("Turbo Level 2 N/A",1,100,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==11)&(T3==-4)) g.drawString("Turbo Level 3 N/A",1,110,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==12)&(NA1==-4)) g.drawString("NA Level 1 N/A",1,120,Graphics.TOP | Graphics.LEFT);  
 if((MenuSel==13)&(NA2==-4)) g.drawString("NA Level 2 N/A",1,130,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==14)&(NA3==-4)) g.drawString("NA Level 3 N/A",1,140,Graphics.TOP | Graphics.LEFT); 


 g.setColor(0,255,0);
 if((MenuSel==1)&(EMA==-5)) g.drawString("Engine Boost A Equipped!",1,10,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==2)&(EMB==-5)) g.drawString("Engine Boost B Equipped!",1,20,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==3)&(EMC==-5)) g.drawString("Engine Boost C Equipped!",1,30,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==4)&(MS==-5)) g.drawString("Sport Mufler Equipped!",1,40,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==5)&(MSR==-5)) g.drawString("Semi-Racing Mufler Equipped!",1,50,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==6)&(MR==-5)) g.drawString("Racing Mufler Equipped!",1,60,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==7)&(TCSR==-5)) g.drawString("Steering System Semi-Racing Equipped!",1,70,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==8)&(TCR==-5)) g.drawString("Steering System Racing Equipped!",1,80,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==9)&(T1==-5)) g.drawString("Turbo Level 1 Equipped!",1,90,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==10)&(T2==-5)) g.drawString("Turbo Level 2 Equipped!",1,100,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==11)&(T3==-5)) g.drawString("Turbo Level 3 Equipped!",1,110,Graphics.TOP | Graphics.LEFT);
 if((MenuSel==12)&(NA1==-5)) g.drawString("NA Level 1 Equipped!",1,120,Graphics.TOP | Graphics.LEFT);   
 if((MenuSel==13)&(NA2==-5)) g.drawString("NA Level 2 Equipped!",1,130,Graphics.TOP | Graphics.LEFT); 
 if((MenuSel==14)&(NA3==-5)) g.drawString("NA Level 3 Equipped!",1,140,Graphics.TOP | Graphics.LEFT); 
 
        // A purchase needs a car (UCarState>0) and Cash strictly above the price. The price is
        // added to CTSM and the part is marked -5. RND.nextInt()%5 lies in -4..4, so after the
        // sign flip the bonus is 0..4, and the same value is added to MaxSpeed and SpUpStep. The
        // D* copies store the new baseline that a repair restores.
        if((key==-5)&(UCarState>0)&(MenuSel==1)&(EMA>0)&(Cash>EMA))  
        { Audio(7); Cash=Cash-EMA; CTSM=CTSM+EMA; EMA=-5;  FRTV=RND.nextInt()%5; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        // Tier B requires tier A to be equipped (-5), and C requires B. The mufflers and the
        // Turbo/NA levels chain the same way.
        if((key==-5)&(UCarState>0)&(MenuSel==2)&(EMB>0)&(Cash>EMB)&(EMA==-5))   
        { Audio(7); Cash=Cash-EMB; CTSM=CTSM+EMB; EMB=-5;  FRTV=RND.nextInt()%10; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        if((key==-5)&(UCarState>0)&(MenuSel==3)&(EMC>0)&(Cash>EMC)&(EMB==-5))    
        { Audio(7); Cash=Cash-EMC; CTSM=CTSM+EMC; EMC=-5;  FRTV=RND.nextInt()%15; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        if((key==-5)&(UCarState>0)&(MenuSel==4)&(MS>0)&(Cash>MS))    
        { Audio(7); Cash=Cash-MS; CTSM=CTSM+MS; MS=-5;  FRTV=RND.nextInt()%3; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        if((key==-5)&(UCarState>0)&(MenuSel==5)&(MSR>0)&(Cash>MSR)&(MS==-5))    
        { Audio(7); Cash=Cash-MSR; CTSM=CTSM+MSR; MSR=-5;  FRTV=RND.nextInt()%6; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        if((key==-5)&(UCarState>0)&(MenuSel==6)&(MR>0)&(Cash>MR)&(MSR==-5))   
        { Audio(7); Cash=Cash-MR; CTSM=CTSM+MR; MR=-5;  FRTV=RND.nextInt()%10; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        // Steering parts add 0..49 (semi-racing) or 0..99 (racing) to BrStep and set the steering
        // limits: StML 4/StStep 1, or StML 5/StStep 1.5.
        if((key==-5)&(UCarState>0)&(MenuSel==7)&(TCSR>0)&(Cash>TCSR))    
        { Audio(7); Cash=Cash-TCSR; CTSM=CTSM+TCSR; TCSR=-5;  FRTV=RND.nextInt()%50; if(FRTV<0) {FRTV=-FRTV;} BrStep=BrStep+FRTV;
        DBrStep=BrStep; StML=4; StStep=1; DStML=4; DStStep=1;}
        if((key==-5)&(UCarState>0)&(MenuSel==8)&(TCR>0)&(Cash>TCR))    
        { Audio(7); Cash=Cash-TCR; CTSM=CTSM+TCR; TCR=-5;  FRTV=RND.nextInt()%100; if(FRTV<0) {FRTV=-FRTV;} BrStep=BrStep+FRTV;
        DBrStep=BrStep; StML=5; StStep=1.5f; DStML=5; DStStep=1.5f;}
        if((key==-5)&(UCarState>0)&(MenuSel==9)&(T1>0)&(Cash>T1))    
        { Audio(7); Cash=Cash-T1; CTSM=CTSM+T1; T1=-5;  Turbo=1; DTurbo=Turbo;}
        if((key==-5)&(UCarState>0)&(MenuSel==10)&(T2>0)&(Cash>T2)&(Turbo>0))    
        { Audio(7); Cash=Cash-T2; CTSM=CTSM+T2; T2=-5;  Turbo=2; DTurbo=Turbo;}
        if((key==-5)&(UCarState>0)&(MenuSel==11)&(T3>0)&(Cash>T3)&(Turbo>1))    
        { Audio(7); Cash=Cash-T3; CTSM=CTSM+T3; T3=-5;  Turbo=3; DTurbo=Turbo;}
        if((key==-5)&(UCarState>0)&(MenuSel==12)&(NA1>0)&(Cash>NA1))    
        { Audio(7); Cash=Cash-NA1; CTSM=CTSM+NA1; NA1=-5;  NA=1; DNA=NA;}
        if((key==-5)&(UCarState>0)&(MenuSel==13)&(NA2>0)&(Cash>NA2)&(NA>0))    
        { Audio(7); Cash=Cash-NA2; CTSM=CTSM+NA2; NA2=-5;  NA=2; DNA=NA;}
        if((key==-5)&(UCarState>0)&(MenuSel==14)&(NA3>0)&(Cash>NA3)&(NA>1))    
        { Audio(7); Cash=Cash-NA3; CTSM=CTSM+NA3; NA3=-5;  NA=3; DNA=NA;}
        
     // A repair costs UCRV, resets it to 0, and copies every D* baseline back. This undoes the
     // wear that quitting a race applies.
     if((key==-5)&(UCarState>0)&(MenuSel==15)&(UCRV>0)&(Cash>UCRV)) 
     { Audio(7); Cash=Cash-UCRV; CTSM=CTSM+UCRV; UCRV=0;
     MaxSpeed=DMaxSpeed; SpUpStep=DSpUpStep; BrStep=DBrStep; StML=DStML; StStep=DStStep; Turbo=DTurbo; NA=DNA;
     }   
 if((key==-5)&(MenuSel==16)) {Audio(8); key=0; State="HOME";  } 
 
 // Turbo and NA are kept exclusive on every paint. If both are set, Turbo and DTurbo drop to 0 and
 // NA becomes 1; for example, Turbo 2 plus NA1 leaves Turbo 0, NA 1. The T1..T3 markers stay at
 // -5.
 if((NA>0)&(Turbo>0)) {NA=1; DTurbo=0; Turbo=0; DNA=NA;}
}

if(State=="GAS") {
MenuSel=1; ColA=0; ColB=255; ColC=0; MCR=0; MCRSw=1;
 ((Transformable) Cam).setTranslation(-1047.1f,-694.0f,229.9f);
        ((Transformable) Cam).setOrientation(209.5f, -0.3f, 0.7f, 0.5f); 
State="GASOK";
}
if(State=="GASOK") {
Render=1;
   if(MCRSw==1) { ((Transformable) Cam).postRotate(1f, 0.0f, 1.0f, 0.0f); MCR++;}
   if(MCRSw==2) { ((Transformable) Cam).postRotate(1f, 0.0f, -1.0f, 0.0f);  MCR++;}
   if((MCR==20)&(MCRSw==1)) { MCR=0; MCRSw=2;}
   if((MCR==20)&(MCRSw==2)) { MCR=0; MCRSw=1;}
 g.setColor(255,255,255); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM)); 
 g.drawString("Gas and NOS Station",0,0,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,255,0);
 g.drawString("Gas Refuel --"+GasPrice+"$",1,30,Graphics.TOP | Graphics.LEFT);
 g.drawString("Get NOS Kit --"+NosPrice+"$",1,50,Graphics.TOP | Graphics.LEFT);
 g.drawString("------Back------",1,70,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255);
 g.drawString("Gas Level:",1,100,Graphics.TOP | Graphics.LEFT);
 g.drawString("NOS Level:",1,120,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,255,255); g.drawRect(80,100,51,15);
 g.setColor(255,255,255); g.drawRect(80,120,51,15);

 // Both bars are 51 px frames. Gas 0..100 fills gas/2 px (100 gives 50); NOS 0..980 fills nos/20
 // px (980 gives 49).
 int gas=(int)Gas;
 g.setColor(255,0,0); g.fillRect(81,101,gas/2,14);
 int nos=(int)NOS;
 g.setColor(100,150,0); g.fillRect(81,121,nos/20,14); 

 ColA++;ColB--;ColC++;
  if(ColA==255) ColA=0;
  if(ColB==0) ColB=255;
  if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++;  key=0;}
    if(MenuSel==0) MenuSel=3;  if(MenuSel==4) MenuSel=1;
 if(MenuSel==1) { g.drawString("Gas Refuel --"+GasPrice+"$",1,30,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==2) { g.drawString("Get NOS Kit --"+NosPrice+"$",1,50,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==3) { g.drawString("------Back------",1,70,Graphics.TOP | Graphics.LEFT);} 

 // Gas refills to 100 only when below 100. NOS refills to 980 only when below 980. Each refill
 // charges the full price.
 if((key==-5)&(MenuSel==1)&(Cash>GasPrice)&(Gas<100))  {Audio(7); Cash=Cash-GasPrice; CTSM=CTSM+GasPrice; Gas=100;}
 if((key==-5)&(MenuSel==2)&(Cash>NosPrice)&(NOS<980))  {Audio(7); Cash=Cash-NosPrice; CTSM=CTSM+NosPrice; NOS=980;}
 if((key==-5)&(MenuSel==3)) {Audio(8); key=0; State="HOME";  } 
}

if(State=="WINOK") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 // RTV is 0..9 after the sign flip. Each channel drifts up by that amount and resets to 0 once it
 // passes 255.
 RTV=RND.nextInt()%10; if(RTV<0) {RTV=-RTV;}  ColA=ColA+RTV;
 RTV=RND.nextInt()%10; if(RTV<0) {RTV=-RTV;}  ColB=ColB+RTV;
 RTV=RND.nextInt()%10; if(RTV<0) {RTV=-RTV;}  ColC=ColC+RTV;
     if(ColA>255) ColA=0; if(ColB>255) ColB=0; if(ColC>255) ColC=0;
 g.setColor(ColA,ColB,ColC); 
  // The scan line moves 2 px per paint and wraps after 208.
  Temp=Temp+2;
 if(Temp>208) Temp=0;
 g.drawLine(0,Temp,176,Temp);  
 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM)); 
 g.drawString("You Won the Race!",0,0,Graphics.TOP | Graphics.LEFT);
 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM)); 
 g.drawString("Your Cash:"+Cash,0,30,Graphics.TOP | Graphics.LEFT);
 g.drawString("Win Cash:"+WinCash,0,50,Graphics.TOP | Graphics.LEFT);
 g.drawString("Your Score:"+USC5,0,70,Graphics.TOP | Graphics.LEFT);
 g.drawString("Win Score:"+WinSc,0,90,Graphics.TOP | Graphics.LEFT);
 // The keys up, down, left, right pressed in that order on this screen set Cash to 5000. Cheat
 // then stays at 5, so this happens only once until a new game resets Cheat to 0.
 if((Cheat==0)&(key==-1)) Cheat=1;
 if((Cheat==1)&(key==-2)) Cheat=2;
 if((Cheat==2)&(key==-3)) Cheat=3;
 if((Cheat==3)&(key==-4)) Cheat=4;
 if(Cheat==4) { Cash=5000; Cheat=5;}
 int ooo=1;
 // Winnings move over one unit per paint while they are above 1. The continue prompt appears only
 // when neither counter moved this paint (ooo stays 1).
 if(WinCash>1) { Cash=Cash+1; WinCash=WinCash-1; ooo=0; }
 if(WinSc>1) { USC5=USC5+1; WinSc=WinSc-1; ooo=0;}
 g.setColor(0,255,150); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL)); 
 if(ooo==1) g.drawString("Press any Key to Continue",0,130,Graphics.TOP | Graphics.LEFT);
 // GOGAME's block sits earlier in paint, so the town reloads on the next paint, after the save.
 if((key==-5)&(ooo==1))
 { Audio(8); System.gc(); key=0;  SaveGame(); State="GOGAME"; }
}

if(State=="LOSEOK") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 RTV=RND.nextInt()%10; if(RTV<0) {RTV=-RTV;}  ColA=ColA+RTV;
 RTV=RND.nextInt()%10; if(RTV<0) {RTV=-RTV;}  ColB=ColB+RTV;
 RTV=RND.nextInt()%10; if(RTV<0) {RTV=-RTV;}  ColC=ColC+RTV;
     if(ColA>255) ColA=0; if(ColB>255) ColB=0; if(ColC>255) ColC=0;
 g.setColor(ColA,ColB,ColC); 
  Temp=Temp+2;
 if(Temp>208) Temp=0;
 g.drawLine(0,Temp,176,Temp);  
 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM)); 
 g.drawString("You Lose the Race!",0,0,Graphics.TOP | Graphics.LEFT); 
 g.drawString("Your Cash:"+Cash,0,30,Graphics.TOP | Graphics.LEFT);
 g.drawString("Win Cash:"+0+"$",0,50,Graphics.TOP | Graphics.LEFT);
 g.drawString("Your Score:"+USC5,0,70,Graphics.TOP | Graphics.LEFT);
 g.drawString("Lose Score:"+WinSc,0,90,Graphics.TOP | Graphics.LEFT);
 // A loss counts WinSc off the score one point per paint, like the winnings transfer.
 int ooo=1; if(WinSc>1) { USC5=USC5-1; WinSc=WinSc-1; ooo=0;}
 g.setColor(0,255,150); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL)); 
 if(ooo==1) g.drawString("Press any Key to Continue",0,130,Graphics.TOP | Graphics.LEFT);
 if((key==-5)&(ooo==1))
 { Audio(8); System.gc(); key=0;  SaveGame(); State="GOGAME"; }
} 

if(State=="CHALLENGES") {
MenuSel=1; ColA=0; ColB=255; ColC=0; MCR=0; MCRSw=1;
 Challenges(); 
 try{ CockPit=Image.createImage("/Other/Challenges.jpg"); }catch(java.io.IOException e) {}
 State="CHALLENGESOK";
}
if(State=="CHALLENGESOK") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,255,255); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM)); 
 g.drawString("   Challenges Panel",0,0,Graphics.TOP | Graphics.LEFT);
 g.setColor(150,150,150);
 g.fillRect(1,39,176,10); g.fillRect(1,59,176,10); g.fillRect(1,79,176,10);
 g.fillRect(1,99,176,10); g.fillRect(1,119,176,10); 
 g.setColor(255,0,0); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL)); 
 g.setColor(0,255,0);
 g.drawString(">1:"+UPL1,1,40,Graphics.TOP | Graphics.LEFT);
 g.setColor(100,255,0);
 g.drawString(">2:"+UPL2,1,60,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,255,0);
 g.drawString(">3:"+UPL3,1,80,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,150,0);
 g.drawString(">4:"+UPL4,1,100,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,0,0);
 g.drawString(">5:"+UPL5,1,120,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,0,255); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
 g.drawString("Press any key to Continue",1,160,Graphics.TOP | Graphics.LEFT);
 if(key==-5) { Audio(8); key=0; State="GOGAME"; }
} 

if(State=="CONFIG") {
// CLS starts at 65, the letter 'A'.
CLS=65; GameState=1;
 try{ CockPit=Image.createImage("/Other/CONFIG.jpg"); }catch(java.io.IOException e) {}
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 State="CONFIGOK";
 MenuSel=1; ColA=0; ColB=255; ColC=0;
}
if(State=="CONFIGOK") { 
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 g.setColor(255,255,255); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM)); 
 g.drawString("Configuration",1,1,Graphics.TOP | Graphics.LEFT);
 g.setColor(0,255,0); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM)); 
 g.drawString("Music & SFX "+SFX,1,40,Graphics.TOP | Graphics.LEFT); 
 g.drawString("Auto Transmition "+AT,1,60,Graphics.TOP | Graphics.LEFT);
 g.drawString("User ID: "+Name,1,80,Graphics.TOP | Graphics.LEFT);
 g.drawString("3D FOV:",1,100,Graphics.TOP | Graphics.LEFT);
 g.drawString("Back",1,120,Graphics.TOP | Graphics.LEFT);
 
 ColA++;ColB--;ColC++;  if(ColA==255) ColA=0;  if(ColB==0) ColB=255;  if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC); 
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++;  key=0;}
    if(MenuSel==0) MenuSel=5;  if(MenuSel==6) MenuSel=1;
 if(MenuSel==1) { g.drawString("Music & SFX "+SFX,1,40,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==2) { g.drawString("Auto Transmition "+AT,1,60,Graphics.TOP | Graphics.LEFT);}
  if(MenuSel==3) { g.drawString("User ID: "+Name+(char)CLS,1,80,Graphics.TOP | Graphics.LEFT);} 
 if(MenuSel==4) g.drawString("3D FOV:",1,100,Graphics.TOP | Graphics.LEFT);
 if(MenuSel==5) g.drawString("Back",1,120,Graphics.TOP | Graphics.LEFT);

 // Each branch zeroes key, so the following line cannot chain on the same press. Left steps OFF,
 // ON, ENG and right steps ENG, ON, OFF, one step per press. Reordering these lines or dropping
 // key=0 would let one press skip a stage.
 if((MenuSel==1)&(key==-3)&(SFX=="OFF")) { Audio(9); key=0; SFX="ON"; }
 if((MenuSel==1)&(key==-3)&(SFX=="ON")) { Audio(9); key=0; SFX="ENG"; }
 if((MenuSel==1)&(key==-4)&(SFX=="ENG")) { Audio(9); key=0; SFX="ON"; }
 if((MenuSel==1)&(key==-4)&(SFX=="ON")) { Audio(9); key=0; SFX="OFF"; }
 if((MenuSel==2)&(key==-3)) { Audio(9); key=0; AT="ON"; }
 if((MenuSel==2)&(key==-4)) { Audio(10); key=0; AT="OFF"; }
 
 // 35 is the code for '#'. It clears the whole name; fire appends the current letter.
 if((MenuSel==3)&(key==(int)'#')) { Audio(8); key=0; Name=""; }
 if((MenuSel==3)&(key==-5)) { Audio(7); key=0; Name=Name+(char)CLS;}
 Temp--;
 // Temp counts down every paint and acts as a repeat delay. A held left or right key changes the
 // letter at most once every 21 paints, because key is not cleared here. CLS is kept within
 // 65..90, the codes for 'A'..'Z'.
 if((MenuSel==3)&(key==-3)&(Temp<0)) {Temp=20; CLS--;  }
 if((MenuSel==3)&(key==-4)&(Temp<0)) {Temp=20; CLS++;  }
 if(CLS<65) CLS=65; if(CLS>90) CLS=90;
 
 // FOV changes by 50 on every paint while the key is held and is clamped to 1000..10000. The bar
 // width is FOV/91, so 1000 gives 10 px and 10000 gives 109 px.
 if((MenuSel==4)&(key==-3)) { FOV=FOV-50; }
 if((MenuSel==4)&(key==-4)) { FOV=FOV+50; }
 if(FOV>10000) FOV=10000; if(FOV<1000) FOV=1000;
 int fov=(int)(FOV/91);
 g.setColor(0,0,255);
 g.fillRect(65,100,fov,15);
    
 // Leaving Configuration copies the edited name to UID5.
 if((MenuSel==5)&(key==-5)) { Audio(8); UID5=Name; key=0; State="MENU-D"; }   
}

if(State=="LOADAI") { 

ColA++; ColB--; ColC++;
// ColB wraps below 0 here rather than at 0 as in the menus.
if(ColA>255) ColA=0; if(ColB<0) ColB=255; if(ColC>255) ColC=0;
g.setColor(ColA,ColB,ColC);
g.drawString("Loading...",50,90,Graphics.TOP | Graphics.LEFT);
g.drawLine(0,rt/70,176,rt/70);
 // Continues only once Mech has become empty. START sits further down, so the race world is
 // initialised in this same paint. Three rising tones of 300 ms each signal the start.
 if(Mech=="") {System.gc(); MechA="REC"; Mech="PLAY"; State="START";  
try{Manager.playTone(70,300,127);}catch(javax.microedition.media.MediaException mex){}
try{Manager.playTone(80,300,127);}catch(javax.microedition.media.MediaException mex){}   
try{Manager.playTone(90,300,127);}catch(javax.microedition.media.MediaException mex){} }
}

if(State=="START") {
 State="PLAY"; 
  if(Race=="HS") Audio(1);
  if(Race=="SP") Audio(1);
  if(Race=="FR") Audio(1);
 WorldInit();
}

// Town clock: seconds advance by 2 per paint, so one in-game minute takes 30 paints. S must stay
// even (it is set to 0 on a new game) or it never equals 60 and the minutes stop rolling. A new
// day calls Events() again.
if(GameState==2) {
  S=S+2; if(S==60) {S=0; M++;} if(M==60) {M=0; H++;} if(H==24) {H=0; Day++; Events(); }
  g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL)); 
  g.setColor(0,0,150); g.fillRect(1,177,100,31);
  g.setColor(255,0,0); g.drawRect(1,177,100,30);
  g.setColor(0,255,255);
  // Displayed horsepower is (SpUpStep/4)*(MaxSpeed/2). For the default SMART (SpUpStep 20,
  // MaxSpeed 30) that is 5*15 = 75, which matches the shop listing. A non-positive result shows as
  // 0.
  float hp1=SpUpStep/4f; float hp2=MaxSpeed/2; float hp=hp1*hp2; hpp=0;
  if(hp>0) hpp=(int)hp;    
  g.drawString("Day:"+Day+"/"+H+":"+M+":"+S,2,178,Graphics.TOP | Graphics.LEFT);
  g.drawString("Money:"+Cash+"-HP:"+hpp,2,188,Graphics.TOP | Graphics.LEFT);
  g.drawString("Score:"+USC5+"/Car:"+UCar5,2,198,Graphics.TOP | Graphics.LEFT);  

}
if((GameState==10)&(State=="REPLAY")){
  ColA++; ColB--; ColC++;
  if(ColA>255) ColA=0; if(ColB<0) ColB=255; if(ColC>255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE)); 
 g.drawString("REPLAY",1,1,Graphics.TOP | Graphics.LEFT); 
 
}

if((State=="PLAY")&(GameState==3)) {  
     // Race() runs three times in this block. Speed, RPM and gas are read before the second call;
     // NOS and the lamps are read after it.
     Race();
    // Speed needle: for speed hh>0 the angle offset is -(hh + hh/2 + hh/6), about 5/3 degree per
    // unit, turning clockwise. For example, 60 gives -100 and a start angle of -214. A speed of 0
    // or below keeps the needle at -114.
    int SP=(int)DSpeed; int hh=SP;   SP=SP-hh; if(hh>0) {SP=SP-(hh/2)-(hh/6);} 
    g.setColor(0,255,0); g.fillArc(119,155,50,50,SP-114,8); 
    // RPM needle offset is -RPM/30; 3000 RPM gives -100, so the wedge starts at -240.
    SP=(int)RPM; int k=SP/120; hh=SP; SP=SP-hh; SP=SP-(hh/30);
    g.setColor(0,255,0); g.fillArc(2,155,50,50,SP-140,8);  
    // Gas offset is -3*Gas, so a full tank of 100 gives -300.
    SP=(int)Gas;  hh=SP; SP=SP-hh; SP=SP-(hh*3);  //100-300
    g.setColor(255,0,0); g.fillArc(58,176,30,30,SP-140,8);   
    Race();
    // NOS offset is -(NOS/10)*3, so 1000 gives -300 and the 980 maximum gives -294.
    SP=(int)NOS;  hh=SP; SP=SP-hh; SP=SP-((hh/10)*3);  //1000-300
    g.setColor(255,0,0); g.fillArc(90,177,30,30,SP-140,8);       
  
   g.setColor(0,0,0);
   g.fillRect(50,150,4,5); g.fillRect(55,150,4,5); g.fillRect(60,150,4,5);
   g.fillRect(65,150,4,5); g.fillRect(70,150,4,5); g.fillRect(75,150,4,5);
   
   // Gear lamps sit at x = 50 + 5*(gear-1) for gears 1..6.
   if(Gear==1.f) { g.setColor(0,0,255); g.fillRect(50,150,4,5);}
   if(Gear==2.f) { g.setColor(0,0,255); g.fillRect(55,150,4,5);}
   if(Gear==3.f) { g.setColor(0,0,255); g.fillRect(60,150,4,5);}
   if(Gear==4.f) { g.setColor(0,0,255); g.fillRect(65,150,4,5);}
   if(Gear==5.f) { g.setColor(0,0,255); g.fillRect(70,150,4,5);}
   if(Gear==6.f) { g.setColor(0,0,255); g.fillRect(75,150,4,5);}



   
   if(Turbo>0.f) {
   g.setColor(0,0,0);
   g.fillRect(95,150,4,5); g.fillRect(100,150,4,5); g.fillRect(105,150,4,5);
   g.fillRect(110,150,4,5); g.fillRect(115,150,4,5); g.fillRect(120,150,4,5);
    // Bands use strict comparisons, so exactly 1500, 3000, 4000, 5500 or 7000 RPM lights no lamp.
    if(RPM<1500) { g.setColor(0,255,0); g.fillRect(95,150,4,5); }
    if((RPM>1500)&(RPM<3000)) { g.setColor(0,255,0); g.fillRect(100,150,4,5); }
    if((RPM>3000)&(RPM<4000)) { g.setColor(60,180,0); g.fillRect(105,150,4,5); }
    if((RPM>4000)&(RPM<5500)) { g.setColor(120,120,0); g.fillRect(110,150,4,5); }
    if((RPM>5500)&(RPM<7000)) { g.setColor(180,60,0); g.fillRect(115,150,4,5); }
    if(RPM>7000) { g.setColor(255,0,0); g.fillRect(120,150,4,5); }
   }
   Race();
   }
if(GameState==4) {
g.setColor(0,255,0);
g.drawString("1 - Resume",20,40,Graphics.TOP | Graphics.LEFT);
g.setColor(255,0,0);
g.drawString("2 - Quit",20,60,Graphics.TOP | Graphics.LEFT);
 if(key==(int)'1') {GameState=3;}
 // Quit ends the race with wear. MaxREC is set to RTC-10, the opponent and light are removed, and
 // the repair cost rises by UCP/50 (UCP 5000 adds 100). Speed, acceleration, brakes and steering
 // drop slightly, while the D* baselines stay untouched for a later repair.
 if(key==(int)'2') {
  State="GOGAME"; Mech=""; MaxREC=RTC-10;
  GameState=2; 
   GScene.removeChild(OpCar);
   ((Group) myWorld).removeChild(OpCar);
   ((Group) myWorld).removeChild(WLight);
   UCRV=UCRV+UCP/50;
   MaxSpeed=MaxSpeed-1f;
   SpUpStep=SpUpStep-0.5f;      
   BrStep=BrStep-3.f;
   StStep=StStep-0.1f;
 }
}
if(GameState==5) {
g.setColor(0,255,0);
g.drawString("1 - Resume",20,40,Graphics.TOP | Graphics.LEFT);
g.setColor(255,0,0);
g.drawString("2 - Quit",20,60,Graphics.TOP | Graphics.LEFT);
 if(key==(int)'1') {GameState=3;}
 if(key==(int)'2') MPQ();
}
          // The multiplayer HUD, showing both players' checkpoints, is drawn in either started
          // role.
          int tmv=0;
          if(MULTI=="SGO") tmv=1;
          if(MULTI=="CGO") tmv=1;
          if(tmv==1) {
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));  
    	  g.setColor(0,0,200);  g.drawString(""+UID5+" CheckPoint:"+CP,1,1,Graphics.TOP | Graphics.LEFT);
    	  g.setColor(200,0,0); g.drawString(""+OppName+" CheckPoint:"+OCP,1,11,Graphics.TOP | Graphics.LEFT);
          }          
 // Timer() runs at the end of every paint, so MENU-A calls it twice per paint.
 Timer();
 
}
}
 }

import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;
import javax.microedition.midlet.MIDlet;

public class BurnIt extends MIDlet implements DiscoveryListener {

 public class Draw extends Canvas {
  
  public void play () {
   if (Mech == "PLAY") {
	RTC = 0;
	Mech = "PLAYA";
   }
   // Reaching this area after more than 3000 entries counts as a loss. MaxREC is set so that later
   // replays stop at this point.
   if (OC[0] > 800.0f & OC[1] > -1000.0f & OC[1] < -500.0f & RTC > 3000) {
	MaxSpeed = MaxSpeed - 1.0f;
	SpUpStep = SpUpStep - 0.5f;
	BrStep = BrStep - 10.0f; 
	StStep = StStep - 0.1f; 

	UCRV = UCRV + (UCP / 25);
    myWorld.removeChild(WLight);
 	GameState = 2;
	State = "LOSE";
	Mech = "";
	GScene.removeChild(OpCar);
	myWorld.removeChild(OpCar);
	MaxREC = RTC - 10;
	repaint();
   }
   // The recording has run out.
   if (RTC - 10 > MaxREC) {
	MaxSpeed = MaxSpeed - 1.0f;
	SpUpStep = SpUpStep - 0.5f;
	BrStep = BrStep - 10.0f; 
	StStep = StStep - 0.1f; 

	UCRV = UCRV + (UCP / 25);
    myWorld.removeChild(WLight);
 	GameState = 2;
	State = "LOSE";
	Mech = "";
	GScene.removeChild(OpCar);
	myWorld.removeChild(OpCar);
	MaxREC = RTC - 10;
	repaint();
   }
   int l = 1; float ll = 0.0f;
   if (REC[RTC] > 0) {
	l = 2; ll = REC[RTC] * 2.0f;
   }
   // The reverse entry is checked after the forward one, so it wins when both are set; the tyres
   // spin at twice the distance, in the opposite direction.
   if (REC[RTC+1] > 0) {
	l = 3; ll = REC[RTC+1] * 2.0f;
   }
   // Each tick consumes five REC entries in a fixed order: forward distance, reverse distance,
   // left turn, right turn and height. Any change here must match load() and Replay(CS == 1).
   OpCar.translate(-REC[RTC] * (float)OpCarSine, REC[RTC]*(float)OpCarCosine, 0);
   RTC++;
   OpCar.translate(REC[RTC] * (float)OpCarSine, -REC[RTC]*(float)OpCarCosine, 0);
   RTC++;
   OpCarRot = OpCarRot + REC[RTC];
   OpCar.postRotate(REC[RTC], 0, 0, 1);
   RTC++;
   OpCarRot = OpCarRot - REC[RTC];
   OpCar.postRotate(REC[RTC], 0, 0, -1);
   RTC++;
   OpCar.getTranslation(OC);
   OpCar.setTranslation(OC[0], OC[1], REC[RTC]-14);
   RTC++;
   if (l == 2) {BTyres.postRotate(ll, -1, 0, 0);}
   if (l == 2) {FTyres.postRotate(ll, -1, 0, 0);}
   if (l == 3) {BTyres.postRotate(ll, 1, 0, 0);}
   if (l == 3) {FTyres.postRotate(ll, 1, 0, 0);}

   repaint();
  }

  /**
   * Stores six floats per tick: Speed, BSpeed, camRot, then C[0..2]. Replay(CS == 2) reads them
   * back in the same order.
   */
  public void rec () {
   if (MechA == "REC") {
    RERTC = 0;
    MechA = "RECA";
   }
   if (MechA == "RECA") {
	REREC[RERTC] = Speed; RERTC++;
	REREC[RERTC] = BSpeed; RERTC++;
	REREC[RERTC] = camRot; RERTC++;
	REREC[RERTC] = C[0]; RERTC++;
	REREC[RERTC] = C[1]; RERTC++;
	REREC[RERTC] = C[2]; RERTC++;
   }
   repaint();
  }

  public void print () {
   System.out.println(REC[rt]+""); 
   rt++;
   if (rt == 20000) {
    Mech = "";
   }
  }

  /**
   * Parses one character per call. Any character below '.' separates values, and '-' ends the
   * data, so the data cannot contain negative numbers.
   */
  public void load () {
   if (Mech == "LOAD") {
   rt = 0;
   FIOSw = 0;
   is = this.getClass().getResourceAsStream(AI);
   Mech = "LOADA";
   Audio(6);
   }
   try {
   chr=is.read(); sb.append((char)chr);
   // '-' marks the end of the recorded data
   if (chr == 45) {
    is.close();
    Mech = "";
    FIOSw = 1;
    chr = 0;
    MaxREC = rt;
   }
   if (chr < 46) {FIOSw = 1;
    sb.delete(0, sb.length());
   }
   // A value is stored in REC only when the first character of the next value arrives.
   if (FIOSw == 1 & chr > 45) {FIOSw = 0;
    REC[rt] = i[rt];
    rt++;
   }
   if (FIOSw == 0) {
    i[rt] = Float.valueOf(sb.toString()).floatValue();
   }
   } catch (Exception e) {}
   repaint();
  }

  public float HOC;
  public int CDFC;
  public int CCT;

  public void RWL () {

   if (Race == "HS") {
    GScene = HSR;
   }
 if (Race == "SP") {
  GScene = SPR;
 }
 if (Race == "FR") {
  GScene = FRR;
 }

   car = "/Cars/"+OppCar+".m3g";
   try {Load = (Group)Loader.load(car)[0];}
   catch (Exception e) {}
   OpCar = (Group)Load.find(60);
   Load.removeChild(OpCar); 
   GScene.addChild(OpCar);

   car = "/Cars/"+UCar5+".m3g";
   try {Load = (Group)Loader.load(car)[0];}
   catch (Exception e) {}
   UCar = (Group)Load.find(60);
   Mesh RBTyres = null; RBTyres = (Mesh)UCar.find(20); 
   Mesh RFTyres = null; RFTyres = (Mesh)UCar.find(40);
   Load.removeChild(UCar);
   // The player's car and tyres get new IDs, so the find(60), find(20) and find(40) calls below
   // return only the opponent's nodes.
   UCar.setUserID(80);
   RBTyres.setUserID(81);
   RFTyres.setUserID(82);
   GScene.addChild(UCar);
   
   myWorld = (World)GScene;
   OpCar = (Group)myWorld.find(60);
   BTyres = (Mesh)myWorld.find(20);
   FTyres = (Mesh)myWorld.find(40);
   
   OpCar.setTranslation(1300.33f, -1050.0f, 17.5f);
   OpCar.setOrientation(0.0f, 0, 0, 1);
   OpCar.setScale(1.9f, 1.9f, 1.9f);

   UCar.setTranslation(1150.33f, -1050.0f, 17.5f);
   UCar.setOrientation(0.0f, 0, 0, 1);
   UCar.setScale(1.9f, 1.9f, 1.9f);

   Cam = (Camera)myWorld.find(10);
   myWorld.setActiveCamera(Cam);
   Cam.setTranslation(1150.33f, -1200.0f, 3000.5f);
   Cam.setOrientation(180.58775f, -0.0051131053f, 0.7059887f, 0.7082047f);
   Cam.postRotate(75.0f, 1, 0, 0);
   float ar = (float)getWidth() / (float)getHeight();
   Cam.setPerspective(60.0f, ar, 100.0f, 10000.0f);
   
   LI2 = 0;
   if (LI2 == 0) {
    LI2 = 1;
    WLight = new Light();
    // 128 is Light.AMBIENT.
    WLight.setMode(128);
    WLight.setIntensity(2.0f);
    myWorld.addChild(WLight);
   }
   
   OpCarRot = 0.0f;
   camRot = 0.0f;

   GameState = 10;
   RERTC = 0;
   RTC = 0;
   Mech = "";
   MechA = "REPLAY";
   State = "REPLAY";
   HOC = 3000;
   CDFC = 1;

  }

  /**
   * CS 1 advances the opponent by one REC frame, and CS 2 advances the player by one REREC frame.
   */
  public void Replay (int CS) {
   double rads = Math.toRadians(camRot);
   camSine = Math.sin(rads);
   camCosine = Math.cos(rads);
   double OCrads = Math.toRadians(OpCarRot);
   OpCarSine = Math.sin(OCrads);
   OpCarCosine = Math.cos(OCrads);

    int l = 1; float ll = 0.0f;
    if (CS == 1){
     OpCar.translate(-REC[RTC] * (float)OpCarSine, REC[RTC]*(float)OpCarCosine, 0);
     RTC++;
     OpCar.translate(REC[RTC] * (float)OpCarSine, -REC[RTC]*(float)OpCarCosine, 0);
     RTC++;
     OpCarRot = OpCarRot + REC[RTC];
     OpCar.postRotate(REC[RTC], 0, 0, 1);
    RTC++;
    OpCarRot = OpCarRot - REC[RTC];
    OpCar.postRotate(REC[RTC], 0, 0, -1);
    RTC++;
    OpCar.getTranslation(OC);
    OpCar.setTranslation(OC[0], OC[1], REC[RTC]-14);
    RTC++;
    }

      if (CS == 2) {
       UCar.translate(-REREC[RERTC] * (float)camSine, REREC[RERTC]*(float)camCosine, 0);
       RERTC++;
       UCar.translate(REREC[RERTC] * (float)camSine, -REREC[RERTC]*(float)camCosine, 0);
       RERTC++;
       UCar.setOrientation(REREC[RERTC], 0, 0, 1);
       RERTC++;
       // The recorded position overrides the translated one, and the three position entries are
       // skipped together.
       UCar.setTranslation(REREC[RERTC], REREC[RERTC+1], REREC[RERTC+2]-4);
       RERTC = RERTC + 3;
       UCar.getTranslation(C);
        // CCT picks which car the camera follows (1 for the player, 2 for the opponent). CDFC puts
        // the camera 600 units behind (1) or ahead (2).
        if (key == KEY_NUM1) {CCT = 1;}
        if (key == KEY_NUM2) {CCT = 2;}
        if (key == KEY_NUM3) {CDFC = 1;}
        if (key == KEY_NUM4) {CDFC = 2;}
        if (key == -3) {
         key = 0;
         Cam.postRotate(10, 0, 1, 0);
        }
        if (key == -4) {
         key = 0;
         Cam.postRotate(10, 0, -1, 0);
        }
// HOC stays between 0 and about 3400 in steps of 50. Each step also tilts the camera by one
// degree.
if (key == -1 & HOC < 3399) {
 Cam.postRotate(1, 1, 0, 0);
 HOC+=50;
}
if (key == -2 & HOC > 0) {
 Cam.postRotate(1, -1, 0, 0);
 HOC-=50;
}
        if (CCT == 1 & CDFC == 1) {Cam.setTranslation(C[0], C[1]-600, HOC);}
        if (CCT == 2 & CDFC == 1) {Cam.setTranslation(OC[0], OC[1]-600, HOC);}
        if (CCT == 1 & CDFC == 2) {Cam.setTranslation(C[0], C[1]+600, HOC);}
        if (CCT == 2 & CDFC == 2) {Cam.setTranslation(OC[0], OC[1]+600, HOC);}
       // The replay ends when the opponent's recording is exhausted or when key -5 is pressed.
       if (RTC - 10 > MaxREC) {
        myWorld.removeChild(WLight);
	GameState = 2;
	State = "GOGAME";
	Mech = ""; MechA = "";
        GScene.removeChild(OpCar);
 	myWorld.removeChild(OpCar);
        GScene.removeChild(UCar);
 	myWorld.removeChild(UCar);
	repaint();
       }
       if (key == -5) {
    myWorld.removeChild(WLight);
 	GameState = 2;
	State = "GOGAME";
	Mech = ""; MechA = "";
	GScene.removeChild(OpCar);
	myWorld.removeChild(OpCar);
    GScene.removeChild(UCar);
 	myWorld.removeChild(UCar);
	repaint();
       }
    }
   }
 }
}

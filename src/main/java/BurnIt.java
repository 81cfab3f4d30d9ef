/*
 * Runs a small 3D street-racing game as a MIDlet, with nearly all game state kept in public fields
 * of the MIDlet. The inner Draw canvas is the game loop: paint() dispatches on the State string
 * and the GameState number, and calls Timer(), which handles shop and race results, loads and
 * steps the opponent, and then calls repaint() so that paint runs again. In a race, the active
 * camera is the player's car and Race() moves it. The opponent follows a float recording read from
 * a text resource, and the player's own steps are recorded for the home-screen replay. Progress is
 * saved to a RecordStore, one text record per value in a fixed order. Two phones can also race
 * over a Bluetooth serial link by exchanging length-prefixed text values.
 */
import java.io.InputStream;
import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.Font;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Transformable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import java.io.IOException;
import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;
import java.io.EOFException;
import java.io.OutputStream;
import java.util.Vector;
import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;

/********************** MAIN MIDLET START ********************************/


public class BurnIt extends MIDlet implements DiscoveryListener{
    
    Runtime SYS = Runtime.getRuntime();
    
    //Carregador Resources
    public InputStream is = null;
    /**
     * Collects the characters of the number load() is reading; it is emptied at each separator, so
     * it holds one number's text at a time.
     */
    public StringBuffer sb = new StringBuffer();
    /**
     * Last character code read by load(); 45 ends the recording and any code below 46 separates
     * two numbers.
     */
    public int chr;
    
    //Reredes
    public float [] i = new float [16000];
    /**
     * Write index into i and REC while load() runs, so it counts the values copied so far; the
     * loading screen draws its progress line at rt/70, and print() reuses it as a read index.
     */
    public int rt;
    /**
     * Separator flag for load(): 1 after a separator until the next number starts, and while it is
     * 0 each new character reparses the number so far into i[rt].
     */
    public int FIOSw;
    /**
     * Limit on the opponent recording: load() sets it to the number of values copied into REC, and
     * play() and Replay() stop once RTC-10 passes it. The race end paths set it to RTC-10, so a
     * later replay stops where the race stopped.
     */
    public int MaxREC;
    
    //Mundos
    public Graphics3D My3D = Graphics3D.getInstance();
    /**
     * Race or replay scene being rendered and picked. It is the track Group from GScene cast to
     * World, so each track file must have a World as its root.
     */
    public World myWorld = null;
    /**
     * Home-town scene, rendered while GameState is 2; M3G() points its camera and adds its light.
     */
    public World Town = null;
    
    //Luzes
    public Graphics g;
    /**
     * Ambient light added to the race or replay world at setup. Each race and replay exit removes
     * it again, together with the opponent car, so the shared track groups can be reused.
     */
    public Light WLight = null;
    /**
     * Set once the town light has been added, so later visits through M3G() do not add a second
     * light.
     */
    public int LI1 = 0;
    /**
     * WorldInit and RWL reset this to 0 right before they test it, so each race or replay setup
     * adds a new light.
     */
    public int LI2 = 0;
    
    //Camera Config
    public float FOV = 2000.0f;
    /**
     * u is the collision threshold Timer sets to 40000/FOV, so the default FOV of 2000 gives 20
     * and a FOV of 1000 gives 40. FOV itself is the far clip distance of the race and town
     * cameras; the configuration screen moves it in steps of 50 between 1000 and 10000.
     */
    public float u;
    public float lk;
    
    //Camad
    static final int CAMERA_ID = 10;
    /**
     * Active camera. In a race it is also the player's car: Race() moves and turns it and reads
     * its position into C. The constant above is the user ID that find() looks up in the town and
     * race files.
     */
    private Camera Cam = null;
    
    //RAY
    public RayIntersection Ray = new RayIntersection();
    
    //Int Carro
    public String car = "/Cars/CELICA.m3g";
    /**
     * Track code HS, SP or FR. It picks the track group, the map bounds and the checkpoint zones
     * used in Race(), and RWL picks the same group again for the replay.
     */
    public String Race = "/Races/RaceC.m3g";
    /**
     * Resource path of the opponent recording that load() reads; the event menu sets one path per
     * event and class.
     */
    public String AI = "/AIs/";
    
    //Dados de Mod
    public float camRot = 0;
    /**
     * Sine and cosine of the player's heading camRot, in degrees. Race() refreshes them at the end
     * of each call, so movement always uses the heading from the call before.
     */
    public double camSine = 0;
    public double camCosine = 0;
    
    //Dados do Adversario
    public float OpCarRot = 0;
    /**
     * Sine and cosine of the opponent heading OpCarRot; play() and Replay() use them to move the
     * opponent along its own heading.
     */
    public double OpCarSine = 0;
    public double OpCarCosine = 0;
    
    //Buffer teclas
    // Key
    int keyCode;
    /**
     * Last raw key code from keyPressed, or 0 after a release. Screens act on it in every paint
     * while it is held; menu actions set it back to 0, so one press acts only once.
     */
    public int key;
    public int Temp;
    public int TVar1;
    public int TVar2;
    public int Par;
    /**
     * Step counter for the key sequence on the win screen: it goes from 0 to 4 as the keys come in
     * order, then to 5 once the cash has been set. A new game sets it back to 0.
     */
    public int Cheat = 0;
    /**
     * Motion flag for one Race() call: 1 moved forward, 2 moved back, 3 or 4 when the front probe
     * hit while moving that way. It is cleared before the call ends.
     */
    public int CSw;
    
    // FPS Option
    public int RTD;
    /**
     * Scratch value for random picks. Every use takes nextInt() modulo n and flips a negative
     * result, giving 0 to n-1.
     */
    public int RTV;
    public int RenD;
    /**
     * Random gain from the last engine or exhaust part, from 0 up to one less than that part's
     * modulus.
     */
    public float FRTV;
    
    //Random
    public Random RND = new Random();
    
    //Cam Vewer
    public int Width;
    public int Height;
    
    //Carro
    public float BufferSpeed;
    /**
     * Forward speed. It moves toward BufferSpeed, the target worked out from RPM and gear, by +0.5
     * or -1 per Race() call, and is capped at MaxSpeed.
     */
    public float Speed;
    /**
     * Reverse speed, kept between 0 and 5. Any value above 0 forces neutral, and it decays by 0.05
     * per call.
     */
    public float BSpeed;
    /**
     * Left and right turn rates, in degrees per call. Holding a key builds them by StStep, StML
     * caps them, and they decay by 0.5 after each turn.
     */
    public float RAccL;
    public float RAccR;
    /**
     * Speed shown on the dial: 8 times whichever of Speed or BSpeed is moving, or 0 when the car
     * is still.
     */
    public float DSpeed;
    /**
     * Engine revs, capped at 8000 and kept at 900 or more while there is gas.
     */
    public float RPM;
    /**
     * Gear 0 to 6, where 0 is neutral.
     */
    public float Gear;
    /**
     * Shift latch. A shift sets it to 1 and blocks further shifts until throttle, brake or an
     * auto-shift rule sets it back to 0.
     */
    public float GearD;
    /**
     * Player (camera) position, read at the start of each Race() call; in multiplayer it is also
     * sent to the peer.
     */
    public float[] C = new float[3];
    public float[] BC = new float[3];
    /**
     * 1 while the ground probe finds the car too high. That call's movement is done, and on the
     * next call throttle, brake and steering do nothing.
     */
    public int StuntSw;
    public int Lap;
    /**
     * Checkpoint progress: 0 to 2 in a single race, and 0 to 4 over two laps in multiplayer.
     */
    public int CP;
    /**
     * Last steering direction, L or R. A front collision with no turn in progress turns the car
     * this way.
     */
    public String LRA;
    /**
     * Opponent data state, driven from Timer: LOAD and LOADA read the recording, PLAY and PLAYA
     * step through it, PRINT dumps it, and empty means idle.
     */
    public String Mech;
    /**
     * Player track state: REC and RECA record inside Race(), REPLAY plays the track back, and
     * empty means idle.
     */
    public String MechA;
    
    //GameStatus
    public String State = "MIDSTART";
    /**
     * GameState chooses what paint renders and which update paths run: 1 menus, 2 town, 3 race, 4
     * single-player pause, 5 multiplayer pause, 10 replay. State, above, names the current screen.
     * It is always assigned from literals and always tested with ==, so any new state must be set
     * from a literal too.
     */
    public int GameState = 1;
    /**
     * Set to 1 to draw the 3D scene at the top of the next paint. The render step clears it, so
     * screens that want 3D set it again on every paint.
     */
    public int Render = 0;
    /**
     * Current background or dashboard image; each screen loads its own image into it.
     */
    public Image CockPit;
    /**
     * The intro uses slots 1 to 117 for its video frames, and the About screen uses slots 1 to 3
     * for its pages.
     */
    public Image[] MenuImage = new Image[120];
    public int MenuSel;
    /**
     * Colour cycle for highlighted entries; some screens reuse ColA as a position or counter.
     */
    public int ColA;
    public int ColB;
    public int ColC;
    /**
     * Degrees the camera has turned in the current sweep direction, from 0 to 20.
     */
    public float MCR;
    /**
     * Sweep direction of the area screens' camera, 1 or 2.
     */
    public float MCRSw;
    
    //Status do Player
    public int Day;
    /**
     * Game clock with Day. Paint (in the town) or Timer (in states above 4) adds 2 to S per call,
     * and each new day runs Events().
     */
    public int H;
    public int M;
    public int S;
    /**
     * Player cash; events, the shop, parts, gas and the exchange screen all spend or add to it.
     */
    public int Cash;
    /**
     * Rival names fill slots 1 to 4, and slot 5 is the player; Challenges() ranks all five.
     */
    public String UID1;
    public String UID2;
    public String UID3;
    public String UID4;
    public String UID5;
    
    /**
     * Scores for the same slots; USC5 is the player's, and the other four drift each day in
     * Events().
     */
    public int USC1;
    public int USC2;
    public int USC3;
    public int USC4;
    public int USC5;
    /**
     * Rival car classes L, M or H, which set how far each rival's score can move per day.
     */
    public String UCar1;
    public String UCar2;
    public String UCar3;
    public String UCar4;
    /**
     * Player car name. Every Timer() call rewrites it from UCarState, and NO means no car.
     */
    public String UCar5;
    
    /**
     * Player car: 0 none, 1 to 8 the shop entries in menu order. WorldInit also sends it to the
     * peer as the car code.
     */
    public int UCarState = 0;
    
    /**
     * Event entries for three tracks times three classes. Above 0 the value is the prize, 0 means
     * not offered, -1 won and -2 lost; Events() redraws all nine each day.
     */
    public int HSL;
    public int HSM;
    public int HSH;
    
    public int SPL;
    public int SPM;
    public int SPH;
    
    public int FRL;
    public int FRM;
    public int FRH;
    
    /**
     * Shop prices, rerolled when a save is loaded and every day in Events().
     */
    public int SMART;
    public int GOLF;
    public int AUDITT;
    public int PASSAT;
    public int BENZ;
    public int ALFAROMEO;
    public int BMW;
    public int CELICA;
    
    //Config
    public String SFX;
    /**
     * AT set to ON lets Race() shift gears by itself. SFX, above, is ON for music and effects, ENG
     * for engine sounds only during races, and OFF for silence.
     */
    public String AT;
    
    //Status press/sel
    public String Name;
    /**
     * Event code such as HSL, made of the track letters and then the class letter. It marks the
     * event won or lost, and Timer turns it into RType.
     */
    public String SelRace;
    
    /**
     * Letter code being chosen for the name, kept between 65 and 90, the codes of A to Z.
     */
    public int CLS;
    /**
     * Last status code from the peer: 1 racing, 2 paused.
     */
    public int MPEC;
    /**
     * Player's rank from Challenges(), 1 to 5. A new game sets 10, which matches none of the win
     * bonuses.
     */
    public int USlot;
    
    //ModelOpCar
    public Group OpCar = null;

    //ModelosSemPre
    public Mesh BTyres = null;
    /**
     * Opponent tyre meshes, found by user IDs 20 and 40 and spun as the opponent moves.
     */
    public Mesh FTyres = null;
    
    //CamOpCar
    public float[] OC = new float[3];
    public float[] OCO = new float[4];
    
    //Rec
    public float[] REC = new float[16000];
    /**
     * Read cursor into REC; each opponent step takes five floats.
     */
    public int RTC;
    /**
     * Checkpoint last received from the peer; 4 ends the session.
     */
    public int OCP;
    
    //Competicao
    public String OppName;
    /**
     * Opponent model name, kept so that RWL can rebuild the same opponent for the replay.
     */
    public String OppCar;
    /**
     * Current car stats, worn down after each race and restored from their base copies by a
     * repair.
     */
    public float MaxSpeed;
    public float SpUpStep;
    public float BrStep;
    public float StML;
    public float StStep;
    public float Turbo;
    public float NA;
    /**
     * Fuel from 0 to 100; once it runs low, Race() holds it at 2 and stops the engine.
     */
    public float Gas;
    /**
     * Nitrous from a floor of 10 up to 980 after a refill.
     */
    public float NOS;
    
    /**
     * Base copies of the stats. A repair restores from them, and each part raises them along with
     * the current stats.
     */
    public float DMaxSpeed;
    public float DSpUpStep;
    public float DBrStep;
    public float DStML;
    public float DStStep;
    public float DTurbo;
    public float DNA;
    
    public float[] REREC = new float[40000];
    /**
     * Write cursor while recording and read cursor while replaying; six floats per step.
     */
    public int RERTC;
    /**
     * Becomes 1 once a race has run a Race() step, which enables the RePlay entry; buying or
     * selling a car clears it.
     */
    public int REPLAY;
    
    //ModeloDoUsuario
    public Group UCar = null;
    
    //CargaZa
    public Group GScene = null;
    /**
     * Track groups loaded once on the first paint and reused by every race and replay.
     */
    public Group HSR = null;
    public Group SPR = null;
    public Group FRR = null;
    /**
     * Root of the last loaded car file; the car group is detached from it before joining a scene.
     */
    public Group Load = null;
    
    //ModosCar Editados
    public int EMA;
    /**
     * States of the fourteen parts, EMA to T3 and NA1 to NA3. Above 0 is the price, -5 fitted, -4
     * not offered for this car, and 0 waits for a new price. Events() reprices only the values
     * above -1.
     */
    public int EMB;
    public int EMC;
    public int MS;
    public int MSR;
    public int MR;
    public int TCSR;
    public int TCR;
    
    public int T1;
    public int T2;
    public int T3;
    
    public int NA1;
    public int NA2;
    public int NA3;
    
    /**
     * Repair cost. It rises with UCP after each race and each day, and a repair sets it back to 0.
     */
    public int UCRV;
    
    //PlayerVals
    public int GasPrice;
    public int NosPrice;
    /**
     * Price offered for the player's car, at least 100 while a car is owned.
     */
    public int UCP;
    
    //LobbyInfo
    public int WinCash;
    /**
     * Score change shown after a race: a tenth of the prize, counted into USC5 one unit per paint.
     */
    public int WinSc;
    /**
     * Ranking lines built by Challenges(), one per place.
     */
    public String UPL1;
    public String UPL2;
    public String UPL3;
    public String UPL4;
    public String UPL5;
        
    //MPInfo
    public int hpp = 0;
        
    
    /**
     * Total spent on the current car: a purchase sets it, and parts, gas and repairs add to it.
     */
    public int CTSM;
    
    /**
     * Canvas created on the first start; a non-null value means the game is already running.
     */
    private Draw Screen;
    /**
     * Resource stream for the next audio player being created.
     */
    public InputStream Data;
    
    /**
     * MIME type for the next audio player.
     */
    public String Type;
    public String wave;
    
    /**
     * Music or effect player from the last Audio() call; Timer reads its media time into MT.
     */
    public Player Mp1;
    /**
     * Engine loops that Race() starts in ENG mode, one per sound situation.
     */
    public Player E900;
    public Player ETU;
    public Player ENAU;
    public Player ED;
    
    public int ARPM;
    
    public int File;
    
    
    /**
     * Multiplayer phase: OFF, ON in the menu, CGOA while the client tries to connect, CGO while
     * the client races, GO once the host is connected, SGO while the host races.
     */
    public String MULTI;
    /**
     * Media time of Mp1 divided by 3200; Audio() sets it to 0 whenever a new player starts.
     */
    public long MT;
    public int AS=0;
    
    public void Audio(int i)
       {
       // Most sounds are MP3; the four menu clicks below switch the type to WAV.
       Type="audio/mpeg";
       // Both modes force i to 0, so nothing plays from here; ENG mode still gets engine sounds
       // through Race().
       if(SFX=="OFF"){i=0; wave="";}
       if(SFX=="ENG"){i=0; wave="";}       
       if(i==1)
          { //Traffic Sounds random
          // nextInt()%80 lies in -79..79, and the sign flip gives 0..79. Each band of ten maps to
          // one track, and 0 matches no band and leaves i at 1, so it plays the first track as
          // well. For example, 37 falls in 31..40 and picks track 4.
          RTV= RND.nextInt()%80;
          if(RTV<0){RTV=0-RTV;}
          if (((RTV>0)&(RTV<11))){i=1;}
          if (((RTV>10)&(RTV<21))){i=2;}
          if (((RTV>20)&(RTV<31))){i=3;}
          if (((RTV>30)&(RTV<41))){i=4;}
          if (((RTV>40)&(RTV<51))){i=5;}
          if (((RTV>50)&(RTV<61))){i=6;}
          if (((RTV>60)&(RTV<71))){i=7;}
          if (((RTV>70)&(RTV<81))){i=8;}
          // Setting i to 100 after choosing keeps the later checks, which reuse the numbers 5 to
          // 12 for other sounds, from replacing the chosen track.
          if(i==1){wave="/Audio/TR1.mp3"; i=100;}
          if(i==2){wave="/Audio/TR2.mp3"; i=100;}
          if(i==3){wave="/Audio/TR3.mp3"; i=100;}
          if(i==4){wave="/Audio/TR4.mp3"; i=100;}
          if(i==5){wave="/Audio/TR5.mp3"; i=100;}
          if(i==6){wave="/Audio/TR6.mp3"; i=100;}
          if(i==7){wave="/Audio/TR7.mp3"; i=100;}
          if(i==8){wave="/Audio/TR8.mp3"; i=100;}
          }
       if(i==5){wave="/Audio/CarShop.mp3";}
       if(i==6){wave="/Audio/GoRace.mp3";}
       if(i==7){Type="audio/x-wav";     wave="/Audio/MenuF.wav";}
       if(i==8){Type="audio/x-wav";     wave="/Audio/MenuB.wav";}
       if(i==9){Type="audio/x-wav";     wave="/Audio/MenuUp.wav";}
       if(i==10){Type="audio/x-wav";    wave="/Audio/MenuDown.wav";}
       if(i==11){wave="/Audio/Win.mp3";}
       if(i==12){wave="/Audio/Lose.mp3";}
       // When i is 0 nothing is opened or started, and Mp1 and MT keep their values.
       try {if(i>0){Data=getClass().getResourceAsStream(wave);}}catch(Exception e){}
       try
          {
          if(i>0)
             { 
             // Each call makes a new player and replaces Mp1; MT restarts at 0 so the timed intro
             // counts from this sound.
             Mp1=Manager.createPlayer(Data,Type);
             MT=0;
             Mp1.start();
             }
          } catch(IOException ioe) {}
          catch(MediaException me) {}
       }//End Audio
    
    // Preloads the engine sound effect players
    public void EFXinit()
       {
       // Each engine clip is started and stopped once so that its player is already prepared;
       // Race() later starts a clip only when its player is PREFETCHED. Every clip has its own
       // try, so one missing file does not block the others.
       Type="audio/x-wav";
       try
          {
          Data=getClass().getResourceAsStream("/Audio/E900.wav");
          E900=Manager.createPlayer(Data,Type);
          E900.start();
          E900.stop();
          } catch(Exception e) {}
       try
          {
          Data=getClass().getResourceAsStream("/Audio/ETU.wav");
          ETU=Manager.createPlayer(Data,Type);
          ETU.start();
          ETU.stop();
          } catch(Exception e) {}
       try
          {
          Data=getClass().getResourceAsStream("/Audio/ENAU.wav");
          ENAU=Manager.createPlayer(Data,Type);
          ENAU.start();
          ENAU.stop();
          } catch(Exception e) {}
       try
          {
          Data=getClass().getResourceAsStream("/Audio/ED.wav");
          ED=Manager.createPlayer(Data,Type);
          ED.start();
          ED.stop();
          } catch(Exception e) {}
       }
    
    
    /**
     * MIDP calls startApp on first launch and on every resume. A resume shows the canvas again and
     * keeps the game as it was.
     */
    public void startApp ()
        {
        if(Screen!=null){Display.getDisplay(this).setCurrent(Screen);return;}
        // First launch: defaults for a new session, with sound and automatic shifting on and
        // multiplayer off.
        CP=0;
        Lap=0;
        Mech="";
        SFX="ON";
        AT="ON";
        Name="";
        REPLAY=0;
        MULTI="OFF";
        // The canvas starts out windowed; paint() switches it to full screen on every call.
        Screen=new Draw(this);                
        Screen.setFullScreenMode(false);
        Display.getDisplay(this).setCurrent(Screen);
        }
    
    public void pauseApp(){}    
    public void destroyApp(boolean destroy){}

    /**
     * Name of the record store that holds the saved game.
     */
    static final String RECORD_STORE="StateSave";
    /**
     * Store handle that readRMS and writeRMS use between openRMS and closeRMS; if opening fails it
     * stays null and the later calls fail quietly in their catches.
     */
    private RecordStore rs=null;
    
    /**
     * Opens the store and creates it when it is missing.
     */
    public void openRMS()
        {
        try {rs=RecordStore.openRecordStore(RECORD_STORE,true);}
        catch (Exception e) {}
        }
    
    public void closeRMS()
        {try{rs.closeRecordStore();}catch(Exception e){}}
        
    /**
     * SaveGame deletes the whole store first, so the new records get IDs from 1 in write order.
     */
    public void deleteRMS()
        {try{RecordStore.deleteRecordStore(RECORD_STORE);}
         catch(Exception e) {}      
        }
        
    public void writeRMS(String var)
        {
        // Values are stored as text in the platform default encoding, and a failed add is dropped
        // silently. At most 9 bytes are kept, as readRMS reads each record into 10 bytes at offset 1.
        byte[] rec=var.getBytes();
        try{rs.addRecord(rec,0,Math.min(rec.length,9));}
        catch(Exception e){}
        }
   
  public byte[] data = null;
  
 
 public void readRMS(){

 // This local array hides the data field. Each item gets a new zeroed buffer, so no bytes carry
 // over from a longer earlier value.
 byte [] data= new byte[10];
 String Imp=null;
 Double DV=null;
  
 //each record holds a number or a string, read at offset 1
 //into a 10 byte buffer (2 bytes for the car letters)
 //failed reads are ignored
 //item 1 Cash
  try{rs.getRecord(1,data,1);}
  catch (Exception e){};
           // A failed getRecord is ignored and the text below is built from whatever the buffer
           // holds. If that does not parse, the NumberFormatException leaves readRMS, and the
           // menu's catch returns to the main menu.
           Imp=new String(data);
           // Numbers are parsed as double and then cut to int, so a value SaveGame wrote as float
           // text also reads back.
           DV=Double.valueOf(Imp);
           Cash=DV.intValue();
 
 //item2 USC5
  data=new byte [10];
 try{rs.getRecord(2,data,1);}
  catch (Exception e){};
 Imp=new String(data);
 DV=Double.valueOf(Imp);
 USC5=DV.intValue();
 
 //item 3 UID5
   data=new byte [10];
 try{rs.getRecord(3,data,1);}
  catch (Exception e){};
 // Names keep all 10 raw characters here, byte 0 included; the end of this method cleans UID5.
 UID5=new String(data);
 
 //item 4 UCarState
   data=new byte [10];
 try{rs.getRecord(4,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           UCarState=DV.intValue();
 
 //item 5 UCar5
 data=new byte [10];
 try{rs.getRecord(5,data,1);}
  catch (Exception e){};
 // UCar5 keeps its raw bytes here; the next Timer() call rewrites it from UCarState.
 UCar5=new String(data);
 
 //item 6 MaxSpeed
   data=new byte [10];
 try{rs.getRecord(6,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           MaxSpeed=DV.floatValue();
 
 //item 7 SpUpStep
   data=new byte [10];
 try{rs.getRecord(7,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           SpUpStep=DV.floatValue();
 
 //item 8 BrStep
   data=new byte [10];
 try{rs.getRecord(8,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           BrStep=DV.floatValue();
  
 //item 9 StML
   data=new byte [10];
 try{rs.getRecord(9,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           StML=DV.floatValue(); 
  //item 10 StStep
   data=new byte [10];
 try{rs.getRecord(10,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           StStep=DV.floatValue();
 
 //item 11 Turbo
   data=new byte [10];
 try{rs.getRecord(11,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           Turbo=DV.floatValue();
           
 //item 12 NA
   data=new byte [10];
 try{rs.getRecord(12,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NA=DV.floatValue();
 
 //item 13 DMaxSpeed
   data=new byte [10];
 try{rs.getRecord(13,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DMaxSpeed=DV.floatValue();
 
 //item 14 DSpUpStep
   data=new byte [10];
 try{rs.getRecord(14,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DSpUpStep=DV.floatValue();
 
 //item 15 DBrStep
   data=new byte [10];
 try{rs.getRecord(15,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DBrStep=DV.floatValue();
  
 //item 16 DStML
   data=new byte [10];
 try{rs.getRecord(16,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DStML=DV.floatValue(); 
  //item 17 DStStep
   data=new byte [10];
 try{rs.getRecord(17,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DStStep=DV.floatValue();
 
 //item 18 DTurbo
   data=new byte [10];
 try{rs.getRecord(18,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DTurbo=DV.floatValue();
           
 //item 19 DNA
   data=new byte [10];
 try{rs.getRecord(19,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           DNA=DV.floatValue();
           
 //item 20 Day
   data=new byte [10];
 try{rs.getRecord(20,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           Day=DV.intValue();
           
 //item 21 H
   data=new byte [10];
 try{rs.getRecord(21,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           H=DV.intValue(); 
           
 //item 22 M
   data=new byte [10];
 try{rs.getRecord(22,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           M=DV.intValue();
  
 //item 23 S
   data=new byte [10];
 try{rs.getRecord(23,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           S=DV.intValue();
 
 //item 24 USC1
   data=new byte [10];
 try{rs.getRecord(24,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USC1=DV.intValue();
           
 //item 25 USC2
   data=new byte [10];
 try{rs.getRecord(25,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USC2=DV.intValue(); 
           
 //item 26 USC3
   data=new byte [10];
 try{rs.getRecord(26,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USC3=DV.intValue();
  
 //item 27 USC4
   data=new byte [10];
 try{rs.getRecord(27,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USC4=DV.intValue();
           
 //item 28 UCar1
   data=new byte [2];
   // The class letters get 2-byte buffers, enough for the offset byte and one letter. The letters
   // read here are replaced by new random classes further down.
   try{rs.getRecord(28,data,1);}
  catch (Exception e){};
           UCar1=new String(data);
  //item 29 UCars2
  data=new byte [2];
   try{rs.getRecord(29,data,1);}
  catch (Exception e){};
           UCar2=new String(data);
   //item 30 UCars3
  data=new byte [2];
   try{rs.getRecord(30,data,1);}
  catch (Exception e){};
           UCar3=new String(data);
   //item 31 Ucars4
  data=new byte [2];
   try{rs.getRecord(31,data,1);}
  catch (Exception e){};
           UCar4=new String(data);
 //item 32 HSL
   data=new byte [10];
 try{rs.getRecord(32,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           HSL=DV.intValue();
         
 //item 33 HSM
   data=new byte [10];
 try{rs.getRecord(33,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           HSM=DV.intValue();
           
 //item 34 HSH
   data=new byte [10];
 try{rs.getRecord(34,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           HSH=DV.intValue();  
           
 //Item 35
   data=new byte [10];
 try{rs.getRecord(35,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           SPL=DV.intValue();
 //Item 36
   data=new byte [10];
 try{rs.getRecord(36,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           SPM=DV.intValue();
//Item 37
   data=new byte [10];
 try{rs.getRecord(37,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           SPH=DV.intValue();     
           
 //Item 38
   data=new byte [10];
 try{rs.getRecord(38,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           FRL=DV.intValue();
 //Item 39
   data=new byte [10];
 try{rs.getRecord(39,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           FRM=DV.intValue();
//Item 40
   data=new byte [10];
 try{rs.getRecord(40,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           FRH=DV.intValue();      
           
 //Item 41
   data=new byte [10];
 try{rs.getRecord(41,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           Gas=DV.floatValue();
 //Item 42
   data=new byte [10];
 try{rs.getRecord(42,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NOS=DV.floatValue();
 //Item 43
   data=new byte [10];
 try{rs.getRecord(43,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           EMA=DV.intValue();     
   //Item 44
   data=new byte [10];
 try{rs.getRecord(44,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           EMB=DV.intValue();
 //Item 45
   data=new byte [10];
 try{rs.getRecord(45,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           EMC=DV.intValue(); 
 //Item 46
   data=new byte [10];
 try{rs.getRecord(46,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           MS=DV.intValue(); 
           
  //Item 47
   data=new byte [10];
 try{rs.getRecord(47,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           MSR=DV.intValue();
           
 //Item 48
   data=new byte [10];
 try{rs.getRecord(48,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           MR=DV.intValue();
 //Item 49
   data=new byte [10];
 try{rs.getRecord(49,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           TCSR=DV.intValue();
  //Item 50
   data=new byte [10];
 try{rs.getRecord(50,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           TCR=DV.intValue();   
           
   //Item 51
   data=new byte [10];
 try{rs.getRecord(51,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NA1=DV.intValue();
  //Item 52
   data=new byte [10];
 try{rs.getRecord(52,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NA2=DV.intValue();
   //Item 53
   data=new byte [10];
 try{rs.getRecord(53,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           NA3=DV.intValue();   
           
   //Item 54
   data=new byte [10];
 try{rs.getRecord(54,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           T1=DV.intValue();
  //Item 55
   data=new byte [10];
 try{rs.getRecord(55,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           T2=DV.intValue();
  //Item 56
   data=new byte [10];
 try{rs.getRecord(56,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           T3=DV.intValue();
           
   //Item 57
   data=new byte [10];
 try{rs.getRecord(57,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           UCP=DV.intValue();           
    //Item 58
   data=new byte [10];
 try{rs.getRecord(58,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           UCRV=DV.intValue();
           
   //Item 59
   data=new byte [10];
 try{rs.getRecord(59,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           Cheat=DV.intValue();        
           
   //Item 60
   data=new byte [10];
 try{rs.getRecord(60,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           CTSM=DV.intValue();        
           
    //Item 61
   data=new byte [10];
 try{rs.getRecord(61,data,1);}
  catch (Exception e){};
           Imp=new String(data);
           DV=Double.valueOf(Imp);
           USlot=DV.intValue();

 
//rebuild the player name from chars 1-8, keeping only letters (above 64);
//fall back to the default name when none is left
 data=new byte [10];
 // Characters 1 to 8 are the first eight bytes written at offset 1. For example, a record holding
 // MAX gives a zero byte, then M, A, X and zeros, and the checks below keep MAX.
 int l1,l2,l3,l4,l5,l6,l7,l8;
 boolean testa,testb,testc,testd,teste,testf,testg,testh;
 l1=UID5.charAt(1);
 l2=UID5.charAt(2);
 l3=UID5.charAt(3);
 l4=UID5.charAt(4);
 l5=UID5.charAt(5);
 l6=UID5.charAt(6);
 l7=UID5.charAt(7);
 l8=UID5.charAt(8);
 
 UID5="";
 testa= l1<65;
 testb= l2<65;
 testc= l3<65;
 testd= l4<65;
 teste= l5<65;
 testf= l6<65;
 testg= l7<65;
 testh= l8<65;
 // The default is set before the appends, which add nothing in this case because every character
 // was below 65.
 if(testa&testb&testc&testd&teste&testf&testg&testh){UID5="BurnIt!";}  
 if(l1>64){UID5=UID5+(char)l1;};if(l2>64){UID5=UID5+(char)l2;};
 if(l3>64){UID5=UID5+(char)l3;};if(l4>64){UID5=UID5+(char)l4;};
 if(l5>64){UID5=UID5+(char)l5;};if(l6>64){UID5=UID5+(char)l6;};
 if(l7>64){UID5=UID5+(char)l7;};if(l8>64){UID5=UID5+(char)l8;};
 
  //random class (L/M/H) for each rival car
  RTV=RND.nextInt()%60;
  // nextInt()%60 gives -59..59 and the flip gives 0..59, so each class covers 20 of the 60 values.
  if(RTV<0){RTV=0-RTV;}
  if(RTV<20){UCar1="L";}
  if(RTV>19&RTV<40){UCar1="M";}
  if(RTV>39){UCar1="H";} 
  //car 2
  RTV=RND.nextInt()%60;
  if(RTV<0){RTV=0-RTV;}
  if(RTV<20){UCar2="L";}
  if(RTV>19&RTV<40){UCar2="M";}
  if(RTV>39){UCar2="H";}
   //car 3
  RTV=RND.nextInt()%60;
  if(RTV<0){RTV=0-RTV;}
  if(RTV<20){UCar3="L";}
  if(RTV>19&RTV<40){UCar3="M";}
  if(RTV>39){UCar3="H";}
   //car 4
  RTV=RND.nextInt()%60;
  if(RTV<0){RTV=0-RTV;}
  if(RTV<20){UCar4="L";}
  if(RTV>19&RTV<40){UCar4="M";}
  if(RTV>39){UCar4="H";}
  
    //set car costs
  RTV=RND.nextInt()%1000;
  // Each price is a remainder made positive plus a floor; the first car costs 500 to 1499.
  // Events() uses the same ranges each day.
  if(RTV<0){RTV=0-RTV;}
  SMART=RTV+500;  
  RTV=RND.nextInt()%3000;
  if(RTV<0){RTV=0-RTV;}
  GOLF=RTV+1000;
  RTV=RND.nextInt()%8000;
  if(RTV<0){RTV=0-RTV;}
  AUDITT=RTV+4000; 
  RTV=RND.nextInt()%7000;
  if(RTV<0){RTV=0-RTV;}
  PASSAT=RTV+3000;
 RTV=RND.nextInt()%10000;
  if(RTV<0){RTV=0-RTV;}
  BENZ=RTV+5000;
 RTV=RND.nextInt()%5000;
  if(RTV<0){RTV=0-RTV;}
  ALFAROMEO=RTV+2000;
 RTV=RND.nextInt()%11000;
  if(RTV<0){RTV=0-RTV;}
  BMW=RTV+4000;
 RTV=RND.nextInt()%5000;
  if(RTV<0){RTV=0-RTV;}
  CELICA=RTV+2000;   
 
 //set petrol/nos prices
 RTV=RND.nextInt()%50;
  // Gas costs 50 to 99 and a NOS kit 200 to 499.
  if(RTV<0){RTV=0-RTV;}
  GasPrice=RTV+50;
  RTV=RND.nextInt()%300;
  if(RTV<0){RTV=0-RTV;}
  NosPrice=RTV+200;
  
  //set 4 uids to names 
  UID1="James";UID2="Scorpion";UID3="Tony";UID4="Alex";
   
  

 }//end Rms read
 
    
// Multiplayer
//Created servers/devices list
public DiscoveryAgent agent = null;
/**
 * Devices found by the current inquiry, in discovery order; only the first one is used.
 */
public Vector devicesFound = null;
/**
 * Local Bluetooth adapter, fetched again by both the search and the host.
 */
public LocalDevice LDevice = null;
/**
 * Discovery progress that the multiplayer menu polls: DevSearch, DevFound, DevSearch End, Serv
 * Search, Serv Found, then ServSearch End.
 */
public String Act;
/**
 * Friendly name of the first device found, shown as the server entry; empty until a device
 * answers.
 */
public String BTDF;

private void doDeviceDiscovery(){
			// The search runs in the background, and its results come back through the
			// DiscoveryListener callbacks below.
			Act="DevSearch";
			try
			{
				// Without a usable Bluetooth stack the search is skipped and Act stays DevSearch.
				LDevice = LocalDevice.getLocalDevice();
			}catch(BluetoothStateException bse){return;}
			agent = LDevice.getDiscoveryAgent();
			// A new list for each search, so devices from an earlier search are dropped.
			devicesFound = new Vector();
			try
			{
				// An error while starting the inquiry is ignored, which also leaves Act at
				// DevSearch.
				agent.startInquiry(10390323, this);
			}catch(BluetoothStateException bse){;}
	}
	public void deviceDiscovered (RemoteDevice remoteDevice, DeviceClass deviceClass)
	{
			Act="DevFound";
			// Each callback reads element 0, so BTDF always names the first device found, not the
			// latest.
			devicesFound.addElement(remoteDevice);
			try{
			// getFriendlyName(false) may ask the remote device for its name; a failure keeps the
			// previous BTDF.
			BTDF= ((RemoteDevice)devicesFound.elementAt(0)).getFriendlyName(false);
			}catch(Exception e){;}
	}
	
	public void inquiryCompleted(int inquiryStatus){	
			Act="DevSearch End";
			// Nothing to search when no device was found
			if(!devicesFound.isEmpty()){
				// Only the first device is searched for the game service.
				doServiceSearch((RemoteDevice)devicesFound.firstElement());
			}
	}
	
	/**
	 * Every service record delivered is added here; the Vector is static, so it keeps records
	 * across searches.
	 */
	public static Vector Services = new Vector();
	public ServiceRecord record = null;
	/**
	 * Service UUID to search for; doServiceSearch fills it with the same text that SERVER puts in
	 * its URL.
	 */
	public UUID[] ID = new UUID[1];
	/**
	 * Connection URL: the client fills it from the service it found, and SERVER sets its own
	 * server URL.
	 */
	public String URL;
	/**
	 * Server notifier used by the host; MPQ and the disconnect path close it.
	 */
	public StreamConnectionNotifier Server;
	/**
	 * Length prefix of the message being read, then reused as the count of bytes read so far.
	 */
	public int Len;
	//Called when the service search ends.
	public void serviceSearchCompleted(int transID, int respCode)
	{
		// The multiplayer menu waits for this value before calling CLIENT().
		Act="ServSearch End";
	}

	public void servicesDiscovered(int transID, ServiceRecord[] serviceRecord)
	{
		Act="Serv Found";
	    // Only the first record of each batch is used, and a later batch replaces URL.
	    record =  serviceRecord[0];
		Services.addElement(record);
	    // Index 0 and false ask for a URL that requires no authentication or encryption and no
	    // master role.
	    URL=serviceRecord[0].getConnectionURL(0,false);
	}
	
	private void doServiceSearch(RemoteDevice device){
		Act="Serv Search";
		// false marks the text as a full 128-bit UUID rather than a short one.
		ID[0] = new UUID("102030405060708090A0B0C0D0E0F010", false);
		try{
			// null asks only for the default attributes.
			agent.searchServices(null, ID, device, this);
		}catch (BluetoothStateException e){;}
	}
	/**
	 * Last text the host received, or null when a read failed.
	 */
	public String SRXD;
	public void SERVER(){
		try
		{
			// Runs on the paint thread and blocks in acceptAndOpen until a client connects, so the
			// screen does not update while the host waits.
			Con=null;
			// The btspp server URL registers the service under the UUID the client searches for;
			// authorize=true asks for the connecting client to be authorized.
			URL = "btspp://localhost:102030405060708090A0B0C0D0E0F010;name=rfcommtest;authorize=true";
			LDevice = LocalDevice.getLocalDevice();
			LDevice.setDiscoverable(10390323);
			// Each step has its own try. A failure leaves the later fields null, Con stays null
			// and MULTI is not set to GO.
			Server = (StreamConnectionNotifier)Connector.open(URL);
		}catch(Exception e){
				;
		}
        try{
			Con = Server.acceptAndOpen();  
	   	}catch(Exception e){;}
		try{
			input = Con.openInputStream();
		}catch(Exception e){;}
		try{
			output = Con.openOutputStream();
		}catch(Exception e){;}
		// With no service or no client there is no race to start.
		if(Con!=null){MULTI="GO";}
	}
	
	/**
	 * Guards every Double.valueOf on peer data: null, text that does not parse, NaN and infinities
	 * all count as not a number.
	 */
	private static boolean isNumber(String s)
	{
		if(s==null){return false;}
		try
		{
			Double d = Double.valueOf(s);
			return !d.isNaN() && !d.isInfinite();
		}catch(NumberFormatException e){
			return false;
		}
	}

	/**
	 * Host side of one exchange: it first reads the peer's six values, then sends its own six, so
	 * both sides move the same count of messages per call.
	 */
	public void SERVERRX()
	{
		// n matches the position in the sender's order: x, y, z, checkpoint, heading, status.
		for(int n=1;n<7;n++)
		{
		try
		{
			// read() returns 0 to 255, or -1 at end of stream; a failure keeps the previous Len.
			Len = input.read();		
		}catch(Exception e){
			;
		}
	    try
		{
			// A length of -1 gives a negative array size, which throws here and makes the slot
			// null. A length of 0 gives an empty string, which isNumber rejects.
			data = new byte[Len];
			int ch; 
			Len=0;
			
			while(Len!=data.length)
			{
				ch=input.read(data,Len,data.length-Len);
				// read may return fewer bytes than asked for, so the loop goes on until the buffer
				// is full; -1 means the peer closed the link.
				if(ch<0){throw new EOFException();}
				Len=Len+ch;
			}
			SRXD = new String(data);

		}catch(Exception e){
			SRXD=null;
		}
				// A bad value skips only its own slot; the loop still reads the later messages.
				if(!isNumber(SRXD)){continue;}
				if(n==1){ //OC X Trans
					  // Each axis is set on its own: the current position is read back and only
					  // this coordinate is replaced.
					  Double DV = Double.valueOf(SRXD); //convert
					  float v=DV.floatValue();	
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(v,OC[1],OC[2]);
				}if(n==2){
					  Double DV = Double.valueOf(SRXD); //convert
  					  float v=DV.floatValue();			
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(OC[0],v,OC[2]);			
				}if(n==3){
					  Double DV = Double.valueOf(SRXD); //convert
  					  float v=DV.floatValue();		
				      ((Transformable)OpCar).getTranslation(OC);
					  ((Transformable)OpCar).setTranslation(OC[0],OC[1],v);
				}if(n==4){ //OcamPos
				      Double DV = Double.valueOf(SRXD); //convert
					  // intValue drops any fraction; a 4 here triggers the disconnect below.
					  OCP=DV.intValue();
				}if(n==5){ //OC rotation about Z
					  Double DV = Double.valueOf(SRXD); //convert
 					  // setOrientation replaces the whole rotation with this angle about Z, so the
 					  // opponent's heading is set outright, not added up.
 					  float v=DV.floatValue();		
					((Transformable)OpCar).setOrientation(v,0,0,1);
				}if(n==6){ 
				   	  Double DV = Double.valueOf(SRXD); //convert
					  MPEC=DV.intValue();
				}
		}
		
			// The host answers only while racing as SGO. The last value, status 1, tells the peer
			// the host is still racing.
			if(MULTI=="SGO")
			{
			String IS=null;	
				// The values go out as text. The length byte is the character count, which equals
				// the byte count for this plain ASCII number text.
				IS= C[0]+""; // X
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				IS= C[1]+""; // Y
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				IS= C[2]+""; // Z
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				IS= CP+""; // Camera Position
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				IS= camRot+""; // CameraRot 
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
				// Status 1 means still racing; Race() sends 2 when the player pauses.
				IS="1";
				try
				{
					output.write(IS.length());
					output.write(IS.getBytes());
					output.flush();		
				}catch(Exception e){;}	
		}
		// The peer paused, so this side shows the multiplayer pause screen.
		if(MPEC==2){GameState=5;}
	   // Camera position 4 from the peer ends the session: streams and the server notifier are
	   // closed, the opponent car and light leave the scene, and the menu is shown.
	   if(OCP==4){ //DC
		    MULTI="OFF";
			Act="";
			BTDF="";
			try{
				input.close();
			}catch(Exception e){;}
			try{
				output.close();
			}catch(Exception e){;}
			try{
				Con.close();
			}catch(Exception e){;}
			try{Server.close();}catch(Exception e){;}
			key=0; State="MENU-D";
			GameState=1;
				// The opponent car and the light leave the scene, so the shared track group can
				// take a new car in the next race.
				GScene.removeChild(OpCar);
				myWorld.removeChild(OpCar);
				myWorld.removeChild(WLight);
	   }
	}
	
	/**
	 * Connection to the peer: the host gets it from acceptAndOpen, the client from Connector.open.
	 */
	public StreamConnection Con=null;
	/**
	 * Streams on Con; every message on them is a length byte followed by that many text bytes.
	 */
	public InputStream input=null;
	public OutputStream output=null;
	/**
	 * Last text the client received, or null when a read failed.
	 */
	public String CRXD;
	public void CLIENT(){
		MULTI="CGOA";
		// URL must already hold the address found by servicesDiscovered.
		// This runs on every paint, and once the host has taken the first connection the later
		// opens fail. With no connection at all MULTI goes back to ON, so * cannot start a race.
		try { Con = (StreamConnection) Connector.open(URL); }catch(Exception e){if(Con==null){MULTI="ON";}}
	}
	
	public void CLIENTIO()
	{
		try{
			// Stream failures are ignored. MULTI still becomes CGO, which starts the race at the
			// next check in this same paint.
			output = Con.openOutputStream();
		}catch(Exception e){;}
		try{
			input = Con.openInputStream();
		}catch(Exception e){;}
		MULTI="CGO";
	}
	
	public void CLIENTRX()
	{
		// Client counterpart of SERVERRX with the same six-value order. It also reads first, which
		// works because WorldInit sent the client's first batch before any of these calls.
		for(int n=1;n<7;n++)
		{
		try
		{
			Len = input.read();		
		}catch(Exception e){
			;
		}
		try
		{
			data = new byte[Len];
			int ch; 
			Len=0;
			
			while(Len!=data.length)
			{
				ch=input.read(data,Len,data.length-Len);
				if(ch<0){throw new EOFException();}
				Len=Len+ch;
			}
			CRXD = new String(data);

		}catch(Exception e){
			CRXD=null;
		}
				// A value that is not a number skips its slot, as on the host side.
				if(!isNumber(CRXD)){continue;}
				if(n==1){ //OC X Trans
					  Double DV = Double.valueOf(CRXD); //convert
					  float v=DV.floatValue();	
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(v,OC[1],OC[2]);
				}if(n==2){
					  Double DV = Double.valueOf(CRXD); //convert
  					  float v=DV.floatValue();			
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(OC[0],v,OC[2]);			
				}if(n==3){
					  Double DV = Double.valueOf(CRXD); //convert
  					  float v=DV.floatValue();			
					((Transformable)OpCar).getTranslation(OC);
					((Transformable)OpCar).setTranslation(OC[0],OC[1],v);
				}if(n==4){ //OcamPos
				      Double DV = Double.valueOf(CRXD); //convert
					  OCP=DV.intValue();
				}if(n==5){ //OC rotation about Z
					  Double DV = Double.valueOf(CRXD); //convert
 					  float v=DV.floatValue();			
					((Transformable)OpCar).setOrientation(v,0,0,1);
				}if(n==6){ 
				   	  Double DV = Double.valueOf(CRXD); //convert
					  MPEC=DV.intValue();
				}
		}
		
			// Only while racing as CGO; the client's batch answers the host batch it has just
			// read.
			if(MULTI=="CGO")
			{
			String IS=null;	
			IS= C[0]+""; // X
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}		
			IS= C[1]+""; // Y
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}		
			IS= C[2]+""; // Z
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}		
			IS= CP+""; // Camera Position
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}	
			IS= camRot+""; // CameraRot 
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}	
			IS="1";
			try
			{
				output.write(IS.length());
				output.write(IS.getBytes());
				output.flush();		
			}catch(Exception e){;}	
			}
			if(MPEC==2){GameState=5;}
		   // Checkpoint 4 from the host ends the client's session; the client has no server
		   // notifier to close.
		   if(OCP==4){ //DC
		    MULTI="OFF";
			Act="";
			BTDF="";
			try{
				input.close();
			}catch(Exception e){;}
			try{
				output.close();
			}catch(Exception e){;}
			try{
				Con.close();
			}catch(Exception e){;}
			key=0; State="MENU-D";
			GameState=1;
				GScene.removeChild(OpCar);
				myWorld.removeChild(OpCar);
				myWorld.removeChild(WLight);
		   }
	}	
    //Desenha
    public class Draw extends Canvas {
        /**
         * Race class taken from SelRace: 1 for L, 2 for M, 3 for H; 0 until Timer sets it.
         */
        public int RType;
        /**
         * Random 0 to 119, drawn in Timer when playback starts; with RType it sets how many extra
         * opponent steps run per frame, and WorldInit reads it to choose the opponent model.
         */
        public int AIEx;
        /**
         * Replay camera target: 1 the player, 2 the opponent.
         */
        public int CCT;
        /**
         * Replay camera height, moved in steps of 50 between 0 and 3400.
         */
        public float HOC;
        /**
         * Replay camera side: 1 puts it 600 below the target in y, 2 puts it 600 above.
         */
        public int CDFC;

        /**
         * outer is the MIDlet that owns this canvas; startApp passes itself.
         */
        public Draw (final BurnIt outer){
            // Keeps the MIDlet for the fields that Timer() and Events() reach through outer. The
            // other members use the enclosing instance directly, which is the same object.
            this.outer = outer;
            
            // The replay camera starts on the player, at height 3000, on the lower-y side.
            CCT = 1;
            HOC = 3000;
            CDFC = 1;
            
        }
        
        
      // Jogador digitou uma tecla
        public void keyPressed (int keyCode) {
        // Held keys repeat their effect on every paint until keyReleased clears key.
        outer.key = keyCode;
        
        if (outer.key == -1) {
        }
        if (outer.key == -2) {
        }
        if (outer.key == -3) {
        }
        if (outer.key == -4) {
        }
        
        // Each press asks for a paint, which is where key is read.
        repaint();
        
    }
    
    // Chamado apos soltar o botao
    public void keyReleased(int keyCode) {
        
        
        // A release clears any press that has not been used, so an action needs the key to still
        // be held when its paint runs.
        outer.key = 0;
        
        
        repaint();
    }
   	 
         public void paint(Graphics g)
           {
   	     // Race scenes are loaded on the first paint
   	     if(HSR==null) {
   	     try{ Town=(World) Loader.load("/Races/Town.m3g")[0]; } catch (Exception e) { }
   	     // A failed load leaves its field null. If this track fails, HSR stays null and the whole
   	     // block runs again on the next paint.
   	     try{ HSR=(Group) Loader.load("/Races/RaceB.m3g")[0]; } catch (Exception e) { }
   	     try{ SPR=(Group) Loader.load("/Races/RaceC.m3g")[0]; } catch (Exception e) { }
   	     try{ FRR=(Group) Loader.load("/Races/RaceA.m3g")[0]; } catch (Exception e) { }
   	     // The engine players are built once, after the scenes have loaded.
   	     EFXinit();
   	     System.gc();
   	     // No car name until a game is started or loaded; the multiplayer menu turns a null name
   	     // into the default car.
   	     UCar5=null;
   	     }


                // Set on every paint, because the canvas starts out windowed from startApp.
                Screen.setFullScreenMode(true);
		Width=getWidth();
		Height=getHeight();
  
		
                 // Races and replays render on every paint. Menus that show 3D set Render
                 // themselves further down, which takes effect on the next paint because the
                 // render step comes first.
                 if(State=="PLAY") {Render=1;}
                 if(State=="REPLAY") {Render=1;} // Replay of Recorded Movement 
  		 
 

	         if(Render==1)
		  {
		    // The 3D scene is drawn first, so the 2D text and panels drawn later in this paint sit
		    // on top of it.
		    My3D=Graphics3D.getInstance();
	            // true asks for a depth buffer, and hints 0 keeps the default rendering quality.
	            My3D.bindTarget(g,true,0); 
	            My3D.setViewport(0,0,Width,Height);
                     
                    // GameState picks the world: 2 the town, 3 and 10 the race world. Other states
                    // bind and release the target with nothing drawn.
                    if(GameState==2) {My3D.render(Town);}   // Town Scene
                    if(GameState==3) {My3D.render(myWorld);}       // Race Scene
                    if(GameState==10) {My3D.render(myWorld);}      //  Replay Scene
		    My3D.releaseTarget();
                    Render=0;
		    
		    
	  // The dashboard covers the screen from y 145 down, where the gauges are drawn later in this
	  // paint.
	  if(State=="PLAY") { g.drawImage(CockPit,0,145,Graphics.TOP | Graphics.LEFT);} 
		  }

         
// First paint after launch: a random track starts, and its media time times the splash screen.
if(State=="MIDSTART") { Audio(1); State="MENU-A";   try{ CockPit=Image.createImage("/Other/StartUp.jpg");}catch(java.io.IOException e) {} } 
if(State=="MENU-A") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 // Timer() refreshes MT from the player. 500 on the /3200 scale is 1,600,000 microseconds of
 // playback, about 1.6 seconds.
 Timer();
 if(MT>500) {State="MENU-B"; TVar1=1;}
}
if(State=="MENU-B") {
  Temp=1;
 // One intro frame is loaded per paint, frames 1 to 117, so no single paint has to load them all.
 try{ MenuImage[TVar1]=Image.createImage("/Video/Frame"+TVar1+".jpeg"); }catch(java.io.IOException e) {}
 TVar1++;
 if(TVar1==118) {
  State="MENU-C"; TVar1=1;
  // The menus are laid out for a 177 by 209 screen area.
  g.setColor(0,0,0); g.fillRect(0,0,177,209);
  
  try{ CockPit=Image.createImage("/Other/MenuA.jpg"); }catch(java.io.IOException e) {}
 }
}

if(State=="MENU-C") {
       g.setColor(0,0,0); g.fillRect(0,0,177,209);
        // Two lines sweep toward each other as the frame number rises.
        g.setColor(0,255,0);  g.drawLine(0,TVar1*2,177,TVar1*2);
        g.setColor(255,0,0); g.drawLine(0,208-TVar1*2,177,208-TVar1*2);
  g.drawImage(MenuImage[TVar1],23,60,Graphics.TOP | Graphics.LEFT);
   // Each frame stays up for 11 paints: TVar2 counts 1 to 11, then resets and moves on one frame.
   TVar2++; 
  if(TVar2>10) { TVar2=0; TVar1++; }
  // Temp counts passes through the frames. After two passes, when Temp reaches 3, the main menu
  // opens by itself.
  if(TVar1==118) {TVar1=1; Temp++;}
 // Fire skips the intro at once.
 if(key==-5){ key=0;  State="MENU-D"; g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT); }
 if(Temp==3) { key=0; State="MENU-D";   g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT); Temp=0;}
}

// Entering the main menu always resets GameState to menus and turns multiplayer off.
if(State=="MENU-D") { GameState=1; MULTI="OFF";

 try{ CockPit=Image.createImage("/Other/MainMenu.jpg"); }catch(java.io.IOException e) {}
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 State="MENU-E";
 MenuSel=1;
 ColA=0; ColB=255; ColC=0;
 // The intro frames are released here, and System.gc() is asked to reclaim them.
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
 // ColA and ColC count up and wrap at 255, and ColB counts down and wraps at 0, which gives the
 // highlight a shifting colour.
 ColA++;ColB--;ColC++;  if(ColA==255) ColA=0;  if(ColB==0) ColB=255;  if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 if(MenuSel==1) { g.drawString("Start New Game",30,40,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==2) { g.drawString("Load Last Game",30,65,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==3) { g.drawString("MultiPlayer",48,90,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==4) { g.drawString("Configuration",35,115,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==5) { g.drawString("About",65,140,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==6) { g.drawString("Exit",75,165,Graphics.TOP | Graphics.LEFT);}
 // -1 moves the selection up and -2 down; the next line wraps 0 to 6 and 7 to 1.
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++; key=0;}
        if(MenuSel==0) MenuSel=6;  if(MenuSel==7) MenuSel=1;
 // New game: fixed rival names and scores, player score 50, cash 3000, no car, USlot 10 and the
 // key sequence cleared.
 if((key==-5)&(MenuSel==1))  
 { Audio(7); key=0; Day=0; H=0;M=0;S=0;USlot=10;UID1="James"; UID2="Scorpion"; UID3="Tony"; UID4="Alex"; UID5=Name; USC1=2000; 
   USC2=1000; USC3=5000; USC4=250; USC5=50; UCar1="L";UCar2="L"; UCar3="L"; UCar4="L";UCar5="NO";Cash=3000; State="GOGAME"; Cheat=0;
  
 // Events() rolls the first day's events and prices. Par is normally 0 here, so it also runs the
 // daily payout, and it ends by calling Timer().
 Events(); }
 // Saved state is opened, read and closed before the GOGAME block further down runs in this same
 // paint. A store with no save, or a record missing, fails the parse and the menu stays.
 if((key==-5)&(MenuSel==2)) {Audio(7); key=0;  State="GOGAME"; openRMS(); try{readRMS();}catch(Exception e){State="MENU-D";} closeRMS();    }
 if((key==-5)&(MenuSel==3)) {Audio(7); key=0;  State="MULTI";  }
 if((key==-5)&(MenuSel==4)) {Audio(7); key=0;  State="CONFIG"; }
 if((key==-5)&(MenuSel==5)) {Audio(7); key=0;  State="ABOUT"; }
 // notifyDestroyed ends the MIDlet without destroyApp being called.
 if((key==-5)&(MenuSel==6)) {Audio(8); key=0;  BurnIt.this.notifyDestroyed(); }
}

// All three About pages are loaded once on entry and then paged through.
if(State== "ABOUT") { State="ABOUTOK"; Temp=1;
  try{ MenuImage[1]=Image.createImage("/Other/AboutA.jpg"); }catch(java.io.IOException e) {}
  try{ MenuImage[2]=Image.createImage("/Other/AboutB.jpg"); }catch(java.io.IOException e) {}
  try{ MenuImage[3]=Image.createImage("/Other/AboutC.jpg"); }catch(java.io.IOException e) {}
}
if(State=="ABOUTOK") {
 g.drawImage(MenuImage[Temp],0,0,Graphics.TOP | Graphics.LEFT); 
 // Left and right turn the page; the next two lines keep the page between 1 and 3.
 if(key==-3) {Temp--; key=0;}
 if(key==-4) {Temp++; key=0;}
 if(Temp==0) {Temp=1;}
 if(Temp==4) {Temp=3;}
 if((key==-5)) {State="MENU-D"; key=0;}
} 

// Resets the session's multiplayer fields; MULTI set to ON allows a device search.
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
 // The hint and the * join below both need a found server and MULTI CGOA.
 if((BTDF.length()>0)&(MULTI=="CGOA")){g.setColor(10,20,30); g.drawString("Press * to Start",1,180,Graphics.TOP | Graphics.LEFT);}
 
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++;  key=0;}
    if(MenuSel==0) MenuSel=3;  if(MenuSel==4) MenuSel=1;
 
 // Host Game blocks this paint inside SERVER() until a client connects or opening fails.
 if((MenuSel==1)&(key==-5)) {SERVER(); key=0;}
 
 // Either no car state or a null car installs the SMART defaults, so a multiplayer race always has
 // a car; with no car there is no gas either, so it comes with a full tank, as from the shop.
 if(UCarState==0) {UCar5="SMART"; UCarState=1; MaxSpeed=30; SpUpStep=20; BrStep=120; StML=3; StStep=1; Turbo=0; NA=0; Gas=100;}
 if(UCar5==null) {UCar5="SMART"; UCarState=1; MaxSpeed=30; SpUpStep=20; BrStep=120; StML=3; StStep=1; Turbo=0; NA=0;}
 if(Name=="") Name="BurnIt!";
 
 // The host starts on the HS track under the low-class event code; WorldInit then exchanges names
 // and cars with the client.
 if((MenuSel==1)&(MULTI=="GO")) { MULTI="SGO"; State="PLAY"; key=0; Race="HS"; SelRace="HSL"; WorldInit(); }
  
 // Act is cleared here, so the next line waits for this search's "ServSearch End"; CLIENT() then runs
 // on every paint while Act keeps that value.
 if((MenuSel==2)&(key==-5)&(MULTI=="ON")) {BTDF=""; key=0; Act=""; doDeviceDiscovery(); }
 if((MenuSel==2)&(Act=="ServSearch End")) CLIENT();
 if((MenuSel==2)&(Act=="ServSearch End")&(BTDF.length()>0)&(key==KEY_STAR)&(MULTI=="CGOA")) {  key=0; CLIENTIO(); }
 // Once the client is connected it starts the same track as the host.
 if(MULTI=="CGO") { State="PLAY"; key=0; Race="HS"; SelRace="HSL"; WorldInit(); }
 
 // Back leaves multiplayer and clears the discovery progress.
 if((MenuSel==3)&(key==-5)) { MULTI="OFF"; Act=""; State="MENU-D"; key=0; GameState=1;}
}

if(State=="GOGAME") {
// Entering the town: GameState 2 runs the clock and the status box, and intro frames 1 to 19 are
// released.
GameState=2; for(int i=1;i<20;i++) MenuImage[i]=null; 
System.gc();
// M3G() sets up the town camera and light, and the HOME block then places the camera.
State="HOME"; M3G(); Audio(1);  

}

if(State=="HOME") { 
// Each area screen resets the highlight and the camera sweep, then moves the camera to its own
// spot.
MenuSel=1; ColA=0; ColB=255; ColC=0; MCR=0; MCRSw=1;
 ((Transformable) Cam).setTranslation(-1567,555.9f,354.9f);
        ((Transformable) Cam).setOrientation(266.3f, -0.84f, -0.35f, -0.39f);
State="HOMEOK";
}
if(State=="HOMEOK") {
 Render=1;
   // The camera sweeps 20 one-degree steps one way around Y, then 20 back. Resetting MCR to 0
   // stops the MCRSw==2 check from flipping the direction again in the same paint.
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
// RePlay is drawn red when a replay exists and grey otherwise.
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
 // With no replay, the next line redraws the entry in this light grey instead of the cycling
 // colour, and fire on it does nothing.
 if((MenuSel==6)&(REPLAY==0)) { g.setColor(200,200,200); g.drawString("RePlay",55,105,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==6) { g.drawString("RePlay",55,105,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==7) {g.setColor(ColA,ColB,ColC); g.drawString("Exchange",48,120,Graphics.TOP | Graphics.LEFT);}
 if(MenuSel==8) {g.setColor(ColA,ColB,ColC); g.drawString("Exit",72,135,Graphics.TOP | Graphics.LEFT);}
 if(key==-1) { Audio(9); MenuSel--; key=0;}
 if(key==-2) { Audio(10); MenuSel++;  key=0;} 
    if(MenuSel==0) MenuSel=8;  if(MenuSel==9) MenuSel=1;




 // * opens the car specs screen from the home menu.
 if(key==KEY_STAR) { Audio(7); State="STATUS";  key=0;  } 
 if((key==-5)&(MenuSel==1)) { Audio(7); key=0;  State="EVENTS"; }
 if((key==-5)&(MenuSel==2)) { Audio(7); key=0;  State="CHALLENGES"; }
 if((key==-5)&(MenuSel==3)) { Audio(7); key=0;  State="CARSHOP"; }
 if((key==-5)&(MenuSel==4)) { Audio(5); key=0;  State="MODS"; }
 if((key==-5)&(MenuSel==5)) { Audio(7); key=0;  State="GAS"; }
 // RWL() builds the replay scene and switches State to REPLAY.
 if((key==-5)&(MenuSel==6)&(REPLAY==1)) { Audio(7); key=0;   RWL(); }
 if((key==-5)&(MenuSel==7)) { Audio(7); key=0; MenuSel=1; State="EXCHANGE"; }    
 // Exit first asks whether to save.
 if((key==-5)&(MenuSel==8)) { Audio(8); key=0; State="EXITMM"; MenuSel=1; }   
}

// ColA and ColB are reused here to bounce the title between x -10 and 70.
if(State=="STATUS") { ColA=1; ColB=1; MenuSel=1; key=0; CP=0; State="STATUSOK";
 try{ CockPit=Image.createImage("/Other/CONFIG.jpg"); }catch(java.io.IOException e) {}
}

if(State=="STATUSOK") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);  
 g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
 if(ColB==1) ColA++; if(ColA==70) ColB=2;
 if(ColB==2) ColA--; if(ColA==-10) ColB=1;
 g.setColor(255,255,255);
  g.drawString(">-Car Specs-<",ColA,1,Graphics.TOP | Graphics.LEFT); 
  g.setColor(0,255,0);
  // Top speed is shown as 6 times the internal value, so the first car reads 180.0.
  g.drawString("Max Speed:"+(MaxSpeed*6f),1,40,Graphics.TOP | Graphics.LEFT); 
  g.drawString("Acceleration:"+SpUpStep,1,60,Graphics.TOP | Graphics.LEFT); 
  g.drawString("Brakes Level:"+BrStep,1,80,Graphics.TOP | Graphics.LEFT); 
  g.drawString("NA Level:"+NA,1,100,Graphics.TOP | Graphics.LEFT); 
  g.drawString("Turbo Level:"+Turbo,1,120,Graphics.TOP | Graphics.LEFT);
     
  g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
  g.setColor(0,0,255);
 g.drawString("Press Joystick to go Home",1,150,Graphics.TOP | Graphics.LEFT); 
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

 // Yes saves the whole state; both answers return to the main menu.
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
 // Left buys score: 50 cash for 5 points, only while Cash is over 50. Right sells score: 50 points
 // for 25 cash, only while USC5 is over 50.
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
 // A grey bar sits behind each row, and the selected row is filled again in the cycling colour.
 g.fillRect(1,19,176,14); g.fillRect(1,34,176,14); g.fillRect(1,49,176,14);
 g.fillRect(1,64,176,14); g.fillRect(1,79,176,14); g.fillRect(1,94,176,14);
 g.fillRect(1,109,176,14); g.fillRect(1,124,176,14); g.fillRect(1,139,176,14);
 // The tenth bar, Back, starts at x 119.
 g.fillRect(119,154,176,14); 
 g.setColor(ColA,ColB,ColC);
 if(MenuSel==1)  g.fillRect(1,19,176,14); if(MenuSel==2)  g.fillRect(1,34,176,14);
 if(MenuSel==3)  g.fillRect(1,49,176,14); if(MenuSel==4)  g.fillRect(1,64,176,14);
 if(MenuSel==5)  g.fillRect(1,79,176,14); if(MenuSel==6)  g.fillRect(1,94,176,14);
 if(MenuSel==7)  g.fillRect(1,109,176,14); if(MenuSel==8)  g.fillRect(1,124,176,14);
 if(MenuSel==9)  g.fillRect(1,139,176,14); if(MenuSel==10)  g.fillRect(119,154,176,14);
 
 g.setColor(0,0,255);
 // Each row shows its prize, N/A for 0, or Winner and Loser for -1 and -2; only one of the four
 // draws applies to each row.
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

 // An event needs a car, an offered entry, and more cash than half its prize. Half is paid now and
 // a win adds the whole prize. For example, HSL 800 needs Cash above 400, takes 400, and a win
 // adds 800, a net gain of 400.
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
 
 // Back goes through HOME, so the home camera is placed again.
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
 // UCP is the price the shop offers for the current car.
 g.drawString("Sell your "+UCar5+" for "+UCP+"$",1,140,Graphics.TOP | Graphics.LEFT);  
 g.drawString("-Back- Car Total Cost:"+CTSM+"$",1,155,Graphics.TOP | Graphics.LEFT);
 ColA++;ColB--;ColC++;  if(ColA==255) ColA=0;  if(ColB==0) ColB=255;  if(ColC==255) ColC=0;
 g.setColor(ColA,ColB,ColC);
 
 // Purchases and the sale on this screen are carried out in Timer(), which runs at the end of each
 // paint.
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
 // Each row is drawn in yellow with its price, in grey when not offered (-4) or in green when
 // fitted (-5). A price of 0 draws nothing until Events() sets a new price.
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
    // 16 rows: the fourteen parts, repair and back.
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
 
        // Engine parts add one random amount to both top speed and acceleration, then copy both
        // into the base values so a repair keeps the gain. A needs nothing, B needs A fitted, C
        // needs B; A adds 0 to 4.
        if((key==-5)&(UCarState>0)&(MenuSel==1)&(EMA>0)&(Cash>EMA))  
        { Audio(7); Cash=Cash-EMA; CTSM=CTSM+EMA; EMA=-5;  FRTV=RND.nextInt()%5; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        if((key==-5)&(UCarState>0)&(MenuSel==2)&(EMB>0)&(Cash>EMB)&(EMA==-5))   
        { Audio(7); Cash=Cash-EMB; CTSM=CTSM+EMB; EMB=-5;  FRTV=RND.nextInt()%10; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        if((key==-5)&(UCarState>0)&(MenuSel==3)&(EMC>0)&(Cash>EMC)&(EMB==-5))    
        { Audio(7); Cash=Cash-EMC; CTSM=CTSM+EMC; EMC=-5;  FRTV=RND.nextInt()%15; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        // The exhaust parts follow the same chain: the semi part needs the sport part, and the
        // racing part needs the semi part. They add 0 to 2, 0 to 5 and 0 to 9.
        if((key==-5)&(UCarState>0)&(MenuSel==4)&(MS>0)&(Cash>MS))    
        { Audio(7); Cash=Cash-MS; CTSM=CTSM+MS; MS=-5;  FRTV=RND.nextInt()%3; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        if((key==-5)&(UCarState>0)&(MenuSel==5)&(MSR>0)&(Cash>MSR)&(MS==-5))    
        { Audio(7); Cash=Cash-MSR; CTSM=CTSM+MSR; MSR=-5;  FRTV=RND.nextInt()%6; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        if((key==-5)&(UCarState>0)&(MenuSel==6)&(MR>0)&(Cash>MR)&(MSR==-5))   
        { Audio(7); Cash=Cash-MR; CTSM=CTSM+MR; MR=-5;  FRTV=RND.nextInt()%10; if(FRTV<0) {FRTV=-FRTV;} MaxSpeed=MaxSpeed+FRTV; SpUpStep=SpUpStep+FRTV;
        DMaxSpeed=MaxSpeed; DSpUpStep=SpUpStep;}
        // The steering parts raise the brakes by 0 to 49 or 0 to 99 and set the turn limits: semi
        // gives limit 4 and step 1, racing gives limit 5 and step 1.5.
        if((key==-5)&(UCarState>0)&(MenuSel==7)&(TCSR>0)&(Cash>TCSR))    
        { Audio(7); Cash=Cash-TCSR; CTSM=CTSM+TCSR; TCSR=-5;  FRTV=RND.nextInt()%50; if(FRTV<0) {FRTV=-FRTV;} BrStep=BrStep+FRTV;
        DBrStep=BrStep; StML=4; StStep=1; DStML=4; DStStep=1;}
        if((key==-5)&(UCarState>0)&(MenuSel==8)&(TCR>0)&(Cash>TCR))    
        { Audio(7); Cash=Cash-TCR; CTSM=CTSM+TCR; TCR=-5;  FRTV=RND.nextInt()%100; if(FRTV<0) {FRTV=-FRTV;} BrStep=BrStep+FRTV;
        DBrStep=BrStep; StML=5; StStep=1.5f; DStML=5; DStStep=1.5f;}
        // Turbo levels 1 to 3 each need the previous level and set Turbo and its base directly.
        if((key==-5)&(UCarState>0)&(MenuSel==9)&(T1>0)&(Cash>T1))    
        { Audio(7); Cash=Cash-T1; CTSM=CTSM+T1; T1=-5;  Turbo=1; DTurbo=Turbo;}
        if((key==-5)&(UCarState>0)&(MenuSel==10)&(T2>0)&(Cash>T2)&(Turbo>0))    
        { Audio(7); Cash=Cash-T2; CTSM=CTSM+T2; T2=-5;  Turbo=2; DTurbo=Turbo;}
        if((key==-5)&(UCarState>0)&(MenuSel==11)&(T3>0)&(Cash>T3)&(Turbo>1))    
        { Audio(7); Cash=Cash-T3; CTSM=CTSM+T3; T3=-5;  Turbo=3; DTurbo=Turbo;}
        // NA levels 1 to 3 work the same way as the turbo levels.
        if((key==-5)&(UCarState>0)&(MenuSel==12)&(NA1>0)&(Cash>NA1))    
        { Audio(7); Cash=Cash-NA1; CTSM=CTSM+NA1; NA1=-5;  NA=1; DNA=NA;}
        if((key==-5)&(UCarState>0)&(MenuSel==13)&(NA2>0)&(Cash>NA2)&(NA>0))    
        { Audio(7); Cash=Cash-NA2; CTSM=CTSM+NA2; NA2=-5;  NA=2; DNA=NA;}
        if((key==-5)&(UCarState>0)&(MenuSel==14)&(NA3>0)&(Cash>NA3)&(NA>1))    
        { Audio(7); Cash=Cash-NA3; CTSM=CTSM+NA3; NA3=-5;  NA=3; DNA=NA;}
        
     // A repair restores every stat from its base copy and sets the repair cost back to 0.
     if((key==-5)&(UCarState>0)&(MenuSel==15)&(UCRV>0)&(Cash>UCRV)) 
     { Audio(7); Cash=Cash-UCRV; CTSM=CTSM+UCRV; UCRV=0;
     MaxSpeed=DMaxSpeed; SpUpStep=DSpUpStep; BrStep=DBrStep; StML=DStML; StStep=DStStep; Turbo=DTurbo; NA=DNA;
     }   
 if((key==-5)&(MenuSel==16)) {Audio(8); key=0; State="HOME";  } 
 
 // A car with both NA and turbo keeps NA at 1 and loses the turbo, base included; Race() applies
 // the same rule.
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

 // Gas 0 to 100 fills 0 to 50 pixels of the 51-wide box, and a full NOS of 980 fills 49.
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

 // A refuel needs Cash above the price and a tank below 100, and fills it to 100. A NOS kit fills
 // to 980 when the level is below that.
 if((key==-5)&(MenuSel==1)&(Cash>GasPrice)&(Gas<100))  {Audio(7); Cash=Cash-GasPrice; CTSM=CTSM+GasPrice; Gas=100;}
 if((key==-5)&(MenuSel==2)&(Cash>NosPrice)&(NOS<980))  {Audio(7); Cash=Cash-NosPrice; CTSM=CTSM+NosPrice; NOS=980;}
 if((key==-5)&(MenuSel==3)) {Audio(8); key=0; State="HOME";  } 
}

if(State=="WINOK") {
 g.drawImage(CockPit,0,0,Graphics.TOP | Graphics.LEFT);
 // Each colour channel drifts up by 0 to 9 per paint and wraps to 0 once it passes 255.
 RTV=RND.nextInt()%10; if(RTV<0) {RTV=-RTV;}  ColA=ColA+RTV;
 RTV=RND.nextInt()%10; if(RTV<0) {RTV=-RTV;}  ColB=ColB+RTV;
 RTV=RND.nextInt()%10; if(RTV<0) {RTV=-RTV;}  ColC=ColC+RTV;
     if(ColA>255) ColA=0; if(ColB>255) ColB=0; if(ColC>255) ColC=0;
 g.setColor(ColA,ColB,ColC); 
  // A scan line moves down 2 pixels per paint and restarts at the top.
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
 // Up, down, left, then right, each read in a later paint, set the cash to 5000 once.
 if((Cheat==0)&(key==-1)) Cheat=1;
 if((Cheat==1)&(key==-2)) Cheat=2;
 if((Cheat==2)&(key==-3)) Cheat=3;
 if((Cheat==3)&(key==-4)) Cheat=4;
 if(Cheat==4) { Cash=5000; Cheat=5;}
 int done=1;
 // Winnings move over one unit per paint while they are above 1. The continue prompt appears only
 // when neither counter moved this paint (done stays 1).
 if(WinCash>1) { Cash=Cash+1; WinCash=WinCash-1; done=0; }
 if(WinSc>1) { USC5=USC5+1; WinSc=WinSc-1; done=0;}
 g.setColor(0,255,150); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL)); 
 if(done==1) g.drawString("Press any Key to Continue",0,130,Graphics.TOP | Graphics.LEFT);
 // Continue saves and returns to the town.
 if((key==-5)&(done==1))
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
 // After a loss the score counts off USC5 one unit per paint until 1 is left in WinSc.
 int done=1; if(WinSc>1) { USC5=USC5-1; WinSc=WinSc-1; done=0;}
 g.setColor(0,255,150); g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL)); 
 if(done==1) g.drawString("Press any Key to Continue",0,130,Graphics.TOP | Graphics.LEFT);
 if((key==-5)&(done==1))
 { Audio(8); System.gc(); key=0;  SaveGame(); State="GOGAME"; }
} 

if(State=="CHALLENGES") {
MenuSel=1; ColA=0; ColB=255; ColC=0; MCR=0; MCRSw=1;
 // Challenges() fills UPL1 to UPL5 and sets USlot from the current scores.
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
 // Fire returns through GOGAME, which sets up the town camera again.
 if(key==-5) { Audio(8); key=0; State="GOGAME"; }
} 

if(State=="CONFIG") {
// CLS starts at 65, the code of A.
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

 // Each branch clears key, so after one change the later branches no longer see the press. Left
 // while OFF gives ON, not ENG.
 if((MenuSel==1)&(key==-3)&(SFX=="OFF")) { Audio(9); key=0; SFX="ON"; }
 if((MenuSel==1)&(key==-3)&(SFX=="ON")) { Audio(9); key=0; SFX="ENG"; }
 if((MenuSel==1)&(key==-4)&(SFX=="ENG")) { Audio(9); key=0; SFX="ON"; }
 if((MenuSel==1)&(key==-4)&(SFX=="ON")) { Audio(9); key=0; SFX="OFF"; }
 if((MenuSel==2)&(key==-3)) { Audio(9); key=0; AT="ON"; }
 if((MenuSel==2)&(key==-4)) { Audio(10); key=0; AT="OFF"; }
 
 // '#' clears the whole name; fire appends the current letter.
 if((MenuSel==3)&(key==KEY_POUND)) { Audio(8); key=0; Name=""; }
 if((MenuSel==3)&(key==-5)) { Audio(7); key=0; Name=Name+(char)CLS;}
 // Temp counts down each paint, and a held left or right steps the letter only once it is below 0,
 // then waits 20 paints.
 Temp--;
 if((MenuSel==3)&(key==-3)&(Temp<0)) {Temp=20; CLS--;  }
 if((MenuSel==3)&(key==-4)&(Temp<0)) {Temp=20; CLS++;  }
 if(CLS<65) CLS=65; if(CLS>90) CLS=90;
 
 // FOV changes by 50 per paint while a key is held and is kept between 1000 and 10000. The bar is
 // FOV/91 pixels wide, 21 at the default 2000.
 if((MenuSel==4)&(key==-3)) { FOV=FOV-50; }
 if((MenuSel==4)&(key==-4)) { FOV=FOV+50; }
 if(FOV>10000) FOV=10000; if(FOV<1000) FOV=1000;
 int fov=(int)(FOV/91);
 g.setColor(0,0,255);
 g.fillRect(65,100,fov,15);
    
 // Leaving copies the edited name into the player slot.
 if((MenuSel==5)&(key==-5)) { Audio(8); UID5=Name; key=0; State="MENU-D"; }   
}

if(State=="LOADAI") { 

// While load() fills REC, a colour-cycling line at rt/70 shows the progress.
ColA++; ColB--; ColC++;
if(ColA>255) ColA=0; if(ColB<0) ColB=255; if(ColC>255) ColC=0;
g.setColor(ColA,ColB,ColC);
g.drawString("Loading...",50,90,Graphics.TOP | Graphics.LEFT);
g.drawLine(0,rt/70,176,rt/70);
 // load() clears Mech at the end marker. Recording is then armed, playback is set to begin, and
 // three rising tones play.
 if(Mech=="") {System.gc(); MechA="REC"; Mech="PLAY"; State="START";  
try{Manager.playTone(70,300,127);}catch(javax.microedition.media.MediaException mex){}
try{Manager.playTone(80,300,127);}catch(javax.microedition.media.MediaException mex){}   
try{Manager.playTone(90,300,127);}catch(javax.microedition.media.MediaException mex){} }
}

if(State=="START") {
 State="PLAY"; 
  // All three tracks start a random music track.
  if(Race=="HS") Audio(1);
  if(Race=="SP") Audio(1);
  if(Race=="FR") Audio(1);
 // WorldInit builds the race scene and sets GameState to 3.
 WorldInit();
}

if(GameState==2) {
  // S steps by 2, so it lands exactly on 60. Hours wrap at 24, and the new day runs Events().
  S=S+2; if(S==60) {S=0; M++;} if(M==60) {M=0; H++;} if(H==24) {H=0; Day++; Events(); }
  g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL)); 
  g.setColor(0,0,150); g.fillRect(1,177,100,31);
  g.setColor(255,0,0); g.drawRect(1,177,100,30);
  g.setColor(0,255,255);
  // Horsepower shown is SpUpStep/4 times MaxSpeed/2; the first car gives 5 times 15, which is 75.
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
     // Race() runs three times per paint, between the gauge draws, so the car moves three steps
     // per frame.
     Race();
    // Speed needle: SP-hh zeroes SP, so for speed hh>0 the angle offset is -(hh/2 + hh/6), about
    // 2/3 degree per unit, turning clockwise. For example, 60 gives -40 and a start angle of -154.
    // A speed of 0 or below keeps the needle at -114.
    int SP=(int)DSpeed; int hh=SP;   SP=SP-hh; if(hh>0) {SP=SP-(hh/2)-(hh/6);} 
    g.setColor(0,255,0); g.fillArc(119,155,50,50,SP-114,8); 
    // Rev needle: -RPM/30 degrees, so 3000 RPM sits 100 degrees on from -140.
    SP=(int)RPM; hh=SP; SP=SP-hh; SP=SP-(hh/30);
    g.setColor(0,255,0); g.fillArc(2,155,50,50,SP-140,8);  
    // Gas needle: 3 degrees per unit, so a full tank of 100 sits 300 degrees on from -140.
    SP=(int)Gas;  hh=SP; SP=SP-hh; SP=SP-(hh*3);  //100-300
    g.setColor(255,0,0); g.fillArc(58,176,30,30,SP-140,8);   
    Race();
    // NOS needle: 3 degrees per 10 units, so 980 gives 294.
    SP=(int)NOS;  hh=SP; SP=SP-hh; SP=SP-((hh/10)*3);  //1000-300
    g.setColor(255,0,0); g.fillArc(90,177,30,30,SP-140,8);       
  
   g.setColor(0,0,0);
   g.fillRect(50,150,4,5); g.fillRect(55,150,4,5); g.fillRect(60,150,4,5);
   g.fillRect(65,150,4,5); g.fillRect(70,150,4,5); g.fillRect(75,150,4,5);
   
   // The lit block shows gear 1 to 6; neutral lights none.
   if(Gear==1.f) { g.setColor(0,0,255); g.fillRect(50,150,4,5);}
   if(Gear==2.f) { g.setColor(0,0,255); g.fillRect(55,150,4,5);}
   if(Gear==3.f) { g.setColor(0,0,255); g.fillRect(60,150,4,5);}
   if(Gear==4.f) { g.setColor(0,0,255); g.fillRect(65,150,4,5);}
   if(Gear==5.f) { g.setColor(0,0,255); g.fillRect(70,150,4,5);}
   if(Gear==6.f) { g.setColor(0,0,255); g.fillRect(75,150,4,5);}



   
   // With a turbo, one block lights for the current RPM band, from green at low revs to red above
   // 7000.
   if(Turbo>0.f) {
   g.setColor(0,0,0);
   g.fillRect(95,150,4,5); g.fillRect(100,150,4,5); g.fillRect(105,150,4,5);
   g.fillRect(110,150,4,5); g.fillRect(115,150,4,5); g.fillRect(120,150,4,5);
    if(RPM<1500) { g.setColor(0,255,0); g.fillRect(95,150,4,5); }
    if((RPM>1500)&(RPM<3000)) { g.setColor(0,255,0); g.fillRect(100,150,4,5); }
    if((RPM>3000)&(RPM<4000)) { g.setColor(60,180,0); g.fillRect(105,150,4,5); }
    if((RPM>4000)&(RPM<5500)) { g.setColor(120,120,0); g.fillRect(110,150,4,5); }
    if((RPM>5500)&(RPM<7000)) { g.setColor(180,60,0); g.fillRect(115,150,4,5); }
    if(RPM>7000) { g.setColor(255,0,0); g.fillRect(120,150,4,5); }
   }
   Race();
   }
// Single-player pause, opened with #: 1 resumes and 2 quits.
if(GameState==4) {
g.setColor(0,255,0);
g.drawString("1 - Resume",20,40,Graphics.TOP | Graphics.LEFT);
g.setColor(255,0,0);
g.drawString("2 - Quit",20,60,Graphics.TOP | Graphics.LEFT);
 if(key==KEY_NUM1) {GameState=3;}
 if(key==KEY_NUM2) {
  // Quitting counts as leaving the race: the opponent and the light go, the repair cost rises by
  // UCP/50 and the car wears down as after a race.
  State="GOGAME"; Mech=""; MaxREC=RTC-10;
  GameState=2; 
   GScene.removeChild(OpCar);
   myWorld.removeChild(OpCar);
   myWorld.removeChild(WLight);
   UCRV=UCRV+UCP/50;
   MaxSpeed=MaxSpeed-1f;
   SpUpStep=SpUpStep-0.5f;      
   BrStep=BrStep-3.f;
   StStep=StStep-0.1f;
 }
}
// Multiplayer pause, shown when either side pauses; 2 leaves the session through MPQ.
if(GameState==5) {
g.setColor(0,255,0);
g.drawString("1 - Resume",20,40,Graphics.TOP | Graphics.LEFT);
g.setColor(255,0,0);
g.drawString("2 - Quit",20,60,Graphics.TOP | Graphics.LEFT);
 if(key==KEY_NUM1) {GameState=3;}
 if(key==KEY_NUM2) MPQ();
}
          // While a multiplayer race runs, both checkpoint counts are shown at the top.
          int online=0;
          if(MULTI=="SGO") online=1;
          if(MULTI=="CGO") online=1;
          if(online==1) {
          g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));  
    	  g.setColor(0,0,200);  g.drawString(""+UID5+" CheckPoint:"+CP,1,1,Graphics.TOP | Graphics.LEFT);
    	  g.setColor(200,0,0); g.drawString(""+OppName+" CheckPoint:"+OCP,1,11,Graphics.TOP | Graphics.LEFT);
          }          
 // Timer() runs once per paint and ends with repaint(), which keeps paint running as the game
 // loop.
 Timer();
 
}
    
    
     public void Timer(){
     
     
     
    // Shop actions need no car owned and Cash above the price. Each purchase sets all the current
    // and base stats, clears REPLAY and the part states, fills the tank, and sets Par. Events()
    // then skips the daily payout and the event reroll but prices the new car's parts and its sale
    // value.
    if (outer.State == "CARSHOPOK"){
    // Smart
    if ((outer.key == -5) & (outer.MenuSel == 1) & (outer.Cash>outer.SMART) & (outer.UCarState==0)){
    // CTSM is set rather than added to, so it restarts from the purchase price.
    outer.Audio(7);outer.key = 0;outer.REPLAY = 0;outer.Gas=100;outer.NOS=0;outer.Cash = outer.Cash-outer.SMART;outer.CTSM = outer.SMART;
    outer.MaxSpeed  =  30;outer.SpUpStep  =  20;outer.BrStep  =  120;outer.StML  =  3;outer.StStep  =  1;outer.Turbo  =  0;outer.NA  =  0;
    outer.DMaxSpeed  =  30;outer.DSpUpStep  =  20;outer.DBrStep  =  120;outer.DStML  =  3;outer.DStStep  =  1;outer.DTurbo  =  0;outer.DNA  =  0;
    // Parts go to 0 so that Events() prices them; the Timer() call inside Events() then marks this
    // car's unavailable parts -4.
    outer.UCar5 = "SMART";outer.UCarState = 1;outer.EMA = 0;outer.EMB = 0;outer.EMC = 0;outer.MS = 0;outer.MSR = 0;outer.MR = 0;outer.TCSR = 0;outer.TCR = 0;outer.T1 = 0;outer.T2 = 0;outer.T3 = 0;outer.NA1  =  0;outer.NA2  =  0;outer.NA3  =  0;outer.UCRV = 0;outer.Par = 1;Events();}
	// Golf
    if ((outer.key == -5) & (outer.MenuSel == 2) & (outer.Cash>outer.GOLF) & (outer.UCarState==0)){
    outer.Audio(7);outer.key = 0;outer.REPLAY = 0;outer.Gas=100;outer.NOS=0;outer.Cash = outer.Cash-outer.GOLF;outer.CTSM = outer.GOLF;
    outer.MaxSpeed  =  35;outer.SpUpStep  =  25;outer.BrStep  =  130;outer.StML  =  3;outer.StStep  =  1;outer.Turbo  =  0;outer.NA  =  0;
    outer.DMaxSpeed  =  35;outer.DSpUpStep  =  25;outer.DBrStep  =  130;outer.DStML  =  3;outer.DStStep  =  1;outer.DTurbo  =  0;outer.DNA  =  0;
    outer.UCar5 = "GOLF";outer.UCarState = 2;outer.EMA = 0;outer.EMB = 0;outer.EMC = 0;outer.MS = 0;outer.MSR = 0;outer.MR = 0;outer.TCSR = 0;outer.TCR = 0;outer.T1 = 0;outer.T2 = 0;outer.T3 = 0;outer.NA1  =  0;outer.NA2  =  0;outer.NA3  =  0;outer.UCRV = 0;outer.Par = 1;Events();}
	// AudiTT
    if ((outer.key == -5) & (outer.MenuSel == 3) & (outer.Cash>outer.AUDITT) & (outer.UCarState==0)){
    outer.Audio(7);outer.key = 0;outer.REPLAY = 0;outer.Gas=100;outer.NOS=0;outer.Cash = outer.Cash-outer.AUDITT;outer.CTSM = outer.AUDITT;
    outer.MaxSpeed  =  45;outer.SpUpStep  =  35;outer.BrStep  =  160;outer.StML  =  4;outer.StStep  =  1;outer.Turbo  =  0;outer.NA  =  0;
    outer.DMaxSpeed  =  45;outer.DSpUpStep  =  35;outer.DBrStep  =  160;outer.DStML  =  4;outer.DStStep  =  1;outer.DTurbo  =  0;outer.DNA  =  0;
    outer.UCar5 = "AUDITT";outer.UCarState = 3;outer.EMA = 0;outer.EMB = 0;outer.EMC = 0;outer.MS = 0;outer.MSR = 0;outer.MR = 0;outer.TCSR = 0;outer.TCR = 0;outer.T1 = 0;outer.T2 = 0;outer.T3 = 0;outer.NA1  =  0;outer.NA2  =  0;outer.NA3  =  0;outer.UCRV = 0;outer.Par = 1;Events();}
	// Passat
    if ((outer.key == -5) & (outer.MenuSel == 4) & (outer.Cash>outer.PASSAT) & (outer.UCarState==0)){
    outer.Audio(7);outer.key = 0;outer.REPLAY = 0;outer.Gas=100;outer.NOS=0;outer.Cash = outer.Cash-outer.PASSAT;outer.CTSM = outer.PASSAT;
    outer.MaxSpeed  =  40;outer.SpUpStep  =  30;outer.BrStep  =  145;outer.StML  =  3;outer.StStep  =  1;outer.Turbo  =  0;outer.NA  =  0;
    outer.DMaxSpeed  =  40;outer.DSpUpStep  =  30;outer.DBrStep  =  145;outer.DStML  =  3;outer.DStStep  =  1;outer.DTurbo  =  0;outer.DNA  =  0;
    outer.UCar5 = "PASSAT";outer.UCarState = 4;outer.EMA = 0;outer.EMB = 0;outer.EMC = 0;outer.MS = 0;outer.MSR = 0;outer.MR = 0;outer.TCSR = 0;outer.TCR = 0;outer.T1 = 0;outer.T2 = 0;outer.T3 = 0;outer.NA1  =  0;outer.NA2  =  0;outer.NA3  =  0;outer.UCRV = 0;outer.Par = 1;Events();}
	// Benz
    if ((outer.key == -5) & (outer.MenuSel == 5) & (outer.Cash>outer.BENZ) & (outer.UCarState==0)){
    outer.Audio(7);outer.key = 0;outer.REPLAY = 0;outer.Gas=100;outer.NOS=0;outer.Cash = outer.Cash-outer.BENZ;outer.CTSM = outer.BENZ;
    outer.MaxSpeed  =  50;outer.SpUpStep  =  40;outer.BrStep  =  175;outer.StML  =  4;outer.StStep  =  1;outer.Turbo  =  0;outer.NA  =  0;
    outer.DMaxSpeed  =  50;outer.DSpUpStep  =  40;outer.DBrStep  =  175;outer.DStML  =  4;outer.DStStep  =  1;outer.DTurbo  =  0;outer.DNA  =  0;
    outer.UCar5 = "MERCEDES";outer.UCarState = 5;outer.EMA = 0;outer.EMB = 0;outer.EMC = 0;outer.MS = 0;outer.MSR = 0;outer.MR = 0;outer.TCSR = 0;outer.TCR = 0;outer.T1 = 0;outer.T2 = 0;outer.T3 = 0;outer.NA1  =  0;outer.NA2  =  0;outer.NA3  =  0;outer.UCRV = 0;outer.Par = 1;Events();}
	// AlfaRomeo
    if ((outer.key == -5) & (outer.MenuSel == 6) & (outer.Cash>outer.ALFAROMEO) & (outer.UCarState==0)){
    outer.Audio(7);outer.key = 0;outer.REPLAY = 0;outer.Gas=100;outer.NOS=0;outer.Cash = outer.Cash-outer.ALFAROMEO;outer.CTSM = outer.ALFAROMEO;
    outer.MaxSpeed  =  48;outer.SpUpStep  =  38;outer.BrStep  =  165;outer.StML  =  3;outer.StStep  =  1;outer.Turbo  =  0;outer.NA  =  0;
    outer.DMaxSpeed  =  48;outer.DSpUpStep  =  38;outer.DBrStep  =  165;outer.DStML  =  3;outer.DStStep  =  1;outer.DTurbo  =  0;outer.DNA  =  0;
    outer.UCar5 = "ALFAROMEO";outer.UCarState = 6;outer.EMA = 0;outer.EMB = 0;outer.EMC = 0;outer.MS = 0;outer.MSR = 0;outer.MR = 0;outer.TCSR = 0;outer.TCR = 0;outer.T1 = 0;outer.T2 = 0;outer.T3 = 0;outer.NA1  =  0;outer.NA2  =  0;outer.NA3  =  0;outer.UCRV = 0;outer.Par = 1;Events();}
	// BMW
    if ((outer.key == -5) & (outer.MenuSel == 7) & (outer.Cash>outer.BMW) & (outer.UCarState==0)){
    outer.Audio(7);outer.key = 0;outer.REPLAY = 0;outer.Gas=100;outer.NOS=0;outer.Cash = outer.Cash-outer.BMW;outer.CTSM = outer.BMW;
    outer.MaxSpeed  =  60;outer.SpUpStep  =  50;outer.BrStep  =  185;outer.StML  =  4;outer.StStep  =  1;outer.Turbo  =  0;outer.NA  =  0;
    outer.DMaxSpeed  =  60;outer.DSpUpStep  =  50;outer.DBrStep  =  185;outer.DStML  =  4;outer.DStStep  =  1;outer.DTurbo  =  0;outer.DNA  =  0;
    outer.UCar5 = "BMW";outer.UCarState = 7;outer.EMA = 0;outer.EMB = 0;outer.EMC = 0;outer.MS = 0;outer.MSR = 0;outer.MR = 0;outer.TCSR = 0;outer.TCR = 0;outer.T1 = 0;outer.T2 = 0;outer.T3 = 0;outer.NA1  =  0;outer.NA2  =  0;outer.NA3  =  0;outer.UCRV = 0;outer.Par = 1;Events();}
	// Celica
    if ((outer.key == -5) & (outer.MenuSel == 8) & (outer.Cash>outer.CELICA) & (outer.UCarState==0)){
    outer.Audio(7);outer.key = 0;outer.REPLAY = 0;outer.Gas=100;outer.NOS=0;outer.Cash = outer.Cash-outer.CELICA;outer.CTSM = outer.CELICA;
    outer.MaxSpeed  =  53;outer.SpUpStep  =  43;outer.BrStep  =  165;outer.StML  =  3;outer.StStep  =  1;outer.Turbo  =  0;outer.NA  =  0;
    outer.DMaxSpeed  =  53;outer.DSpUpStep  =  43;outer.DBrStep  =  165;outer.DStML  =  3;outer.DStStep  =  1;outer.DTurbo  =  0;outer.DNA  =  0;
    outer.UCar5 = "CELICA";outer.UCarState = 8;outer.EMA = 0;outer.EMB = 0;outer.EMC = 0;outer.MS = 0;outer.MSR = 0;outer.MR = 0;outer.TCSR = 0;outer.TCR = 0;outer.T1 = 0;outer.T2 = 0;outer.T3 = 0;outer.NA1  =  0;outer.NA2  =  0;outer.NA3  =  0;outer.UCRV = 0;outer.Par = 1;Events();}
	// Sell User Car
    if ((outer.key == -5) & (outer.MenuSel == 9) & (outer.UCarState>0)){
     // Selling pays UCP and clears the car. The block for UCar5 NO below then zeroes every stat
     // and marks all parts -4.
     outer.UCRV = 0;outer.CTSM = 0;outer.Audio(8);outer.key = 0;outer.REPLAY = 0;outer.UCar5 = "NO";outer.UCarState = 0;outer.Gas=0;outer.NOS=0;outer.Cash = outer.Cash+outer.UCP;outer.UCP = 0;
	}
	// Return
	if ((outer.key == -5) & (outer.MenuSel == 10)){
	outer.Audio(8);outer.key = 0;outer.State = "HOME";} 
	}
      
	// Race() sets WIN; this block turns it into the result screen once.
	if (outer.State == "WIN"){
	outer.State = "WINOK";
	// The score gain is a tenth of the prize and is fixed before any rank bonus is added to
	// WinCash. For example, a prize of 800 gives 80 points.
	outer.WinSc = outer.WinCash / 10;	
	if ((outer.SelRace == "HSL")){outer.HSL = -1;}
	if ((outer.SelRace == "HSM")){outer.HSM = -1;}
	if ((outer.SelRace == "HSH")){outer.HSH = -1;}
	if ((outer.SelRace == "SPL")){outer.SPL = -1;}
	if ((outer.SelRace == "SPM")){outer.SPM = -1;}
	if ((outer.SelRace == "SPH")){outer.SPH = -1;}
	if ((outer.SelRace == "FRL")){outer.FRL = -1;}
	if ((outer.SelRace == "FRM")){outer.FRM = -1;}
	if ((outer.SelRace == "FRH")){outer.FRH = -1;}
	// Rank bonuses: 4th adds 0 to 99 cash; 3rd adds 0 to 499 and a full tank; 2nd adds 0 to 999
	// and full NOS; 1st adds 0 to 1999 plus a free repair and refuel.
	if (outer.USlot==4) {
	outer.RTV = (outer.RND.nextInt()%100);if (outer.RTV<0) {outer.RTV = -outer.RTV;}
    outer.WinCash = outer.WinCash+outer.RTV;}
	if (outer.USlot==3) {
	outer.RTV = (outer.RND.nextInt()%500);if (outer.RTV<0) {outer.RTV = -outer.RTV;}
    outer.WinCash = outer.WinCash+outer.RTV;
	outer.Gas = 100;}
	if (outer.USlot==2) {
	outer.RTV = (outer.RND.nextInt()%1000);if (outer.RTV<0) {outer.RTV = -outer.RTV;}
    outer.WinCash = outer.WinCash+outer.RTV;
	 outer.NOS = 980;}
	if (outer.USlot==1) {
	outer.RTV = (outer.RND.nextInt()%2000);if (outer.RTV<0) {outer.RTV = -outer.RTV;}
    outer.WinCash = outer.WinCash+outer.RTV;}
    if (outer.USlot==1 & outer.USC5<10000) {
	 outer.Gas = 100;outer.UCRV = 0;
	 outer.MaxSpeed = outer.DMaxSpeed;outer.SpUpStep = outer.DSpUpStep;outer.BrStep = outer.DBrStep;
	 outer.StML = outer.DStML;outer.StStep = outer.DStStep;outer.Turbo = outer.DTurbo;outer.NA = outer.DNA;}
	// First place with a score of 10000 or more also fills the NOS. Unless the turbo is already at
	// level 3, it installs fixed top stats with turbo 3 and clears the part states.
	if (outer.USlot==1 & outer.USC5>=10000) {outer.Gas = 100;outer.NOS = 980;outer.UCRV = 0;
	 outer.MaxSpeed = outer.DMaxSpeed;outer.SpUpStep = outer.DSpUpStep;outer.BrStep = outer.DBrStep;
	 outer.StML = outer.DStML;outer.StStep = outer.DStStep;outer.Turbo = outer.DTurbo;outer.NA = outer.DNA;
	 if (outer.Turbo < 3) {
	 outer.MaxSpeed  =  100;outer.SpUpStep  =  90;outer.BrStep  =  185;outer.StML  =  4;outer.StStep  =  1;outer.Turbo  =  3;outer.NA  =  0;
    outer.DMaxSpeed  =  100;outer.DSpUpStep  =  90;outer.DBrStep  =  185;outer.DStML  =  4;outer.DStStep  =  1;outer.DTurbo  =  3;outer.DNA  =  0;
	outer.EMA = 0;outer.EMB = 0;outer.EMC = 0;outer.MS = 0;outer.MSR = 0;outer.MR = 0;outer.TCSR = 0;outer.TCR = 0;outer.T1 = 0;outer.T2 = 0;outer.T3 = 0;outer.NA1  =  0;outer.NA2  =  0;outer.NA3  =  0;}
	}
	// Result image for each car; a failed load keeps the previous image.
	if (outer.UCarState == 1){try {outer.CockPit = Image.createImage("/Other/SmartW.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 2){try {outer.CockPit = Image.createImage("/Other/GolfW.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 3){try {outer.CockPit = Image.createImage("/Other/AudiTTW.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 4){try {outer.CockPit = Image.createImage("/Other/PassatW.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 5){try {outer.CockPit = Image.createImage("/Other/BenzW.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 6){try {outer.CockPit = Image.createImage("/Other/AlfaRomeoW.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 7){try {outer.CockPit = Image.createImage("/Other/BMWW.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 8){try {outer.CockPit = Image.createImage("/Other/CelicaW.jpg");}catch (java.io.IOException ioe) {}}
	// Plays the win sound.
	outer.Audio(11);
	}


	// LOSE is set by play() when the opponent finishes first or runs out of data; the event is
	// marked lost.
	if (outer.State == "LOSE"){outer.State = "LOSEOK";
	outer.WinSc = outer.WinCash / 10;
	if ((outer.SelRace == "HSL")){outer.HSL = -2;}
	if ((outer.SelRace == "HSM")){outer.HSM = -2;}
	if ((outer.SelRace == "HSH")){outer.HSH = -2;}
	if ((outer.SelRace == "SPL")){outer.SPL = -2;}
	if ((outer.SelRace == "SPM")){outer.SPM = -2;}
	if ((outer.SelRace == "SPH")){outer.SPH = -2;}
	if ((outer.SelRace == "FRL")){outer.FRL = -2;}
	if ((outer.SelRace == "FRM")){outer.FRM = -2;}
	if ((outer.SelRace == "FRH")){outer.FRH = -2;}
	if (outer.UCarState == 1){try {outer.CockPit = Image.createImage("/Other/SmartL.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 2){try {outer.CockPit = Image.createImage("/Other/GolfL.jpg");}catch (java.io.IOException ioe) {}}
    if (outer.UCarState == 3){try {outer.CockPit = Image.createImage("/Other/AudiTTL.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 4){try {outer.CockPit = Image.createImage("/Other/PassatL.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 5){try {outer.CockPit = Image.createImage("/Other/BenzL.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 6){try {outer.CockPit = Image.createImage("/Other/AlfaRomeoL.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 7){try {outer.CockPit = Image.createImage("/Other/BMWL.jpg");}catch (java.io.IOException ioe) {}}
	if (outer.UCarState == 8){try {outer.CockPit = Image.createImage("/Other/CelicaL.jpg");}catch (java.io.IOException ioe) {}}
	outer.Audio(12);
	}

	// The clock also runs during the multiplayer pause (5) and the replay (10); in the town, paint
	// runs it instead.
	if (outer.GameState > 4){
	outer.S = outer.S + 2;
	if (outer.S == 60) {outer.S = 0;outer.M = outer.M + 1;}
 	if (outer.M == 60){outer.M = 0;outer.H = outer.H + 1;}
	if (outer.H == 24){outer.H = 0;outer.Day = outer.Day + 1;Events();}
	}
	int online = 0;
	if (outer.MULTI == "SGO"){online = 1;} 
	if (outer.MULTI == "CGO"){online = 1;}
	// A multiplayer race ends here once the player reaches checkpoint 4.
	if ((outer.GameState == 3) & (online == 1) & (outer.CP==4)){MPQ();}
  
 
    // Recomputed on every call, so an FOV change takes effect at once: 2000 gives 20 and 1000
    // gives 40.
    outer.u = 40000.0f/outer.FOV;
	// No car: every stat and base is set to 0 and every part is marked -4, so nothing can be
	// bought.
	if (outer.UCar5 == "NO") 
            {outer.UCarState = 0;outer.UCP = 0;outer.CTSM = 0;outer.MaxSpeed  =  0;outer.SpUpStep  =  0;outer.BrStep  =  0;outer.StML  =  0;outer.StStep  =  0;outer.Turbo  =  0;outer.NA  =  0;outer.DMaxSpeed  =  0;outer.DSpUpStep  =  0;
			outer.DBrStep  =  0;outer.DStML  =  0;outer.DStStep  =  0;outer.DTurbo  =  0;outer.DNA  =  0;outer.EMA = -4;outer.EMB = -4;outer.EMC = -4;outer.MS = -4;outer.MSR = -4;outer.MR = -4;outer.TCSR = -4;outer.TCR = -4;
			outer.NA1  =  -4;outer.NA2  =  -4;outer.NA3  =  -4;outer.T1 = -4;outer.T2 = -4;outer.T3 = -4;}
    // UCar5 always follows UCarState, which overrides any name that was loaded.
    if (outer.UCarState == 0) {outer.UCar5 = "NO";}
    if (outer.UCarState == 1) {outer.UCar5 = "SMART";}
    if (outer.UCarState == 2) {outer.UCar5 = "GOLF";}
    if (outer.UCarState == 3) {outer.UCar5 = "AUDITT";}
    if (outer.UCarState == 4) {outer.UCar5 = "PASSAT";}
    if (outer.UCarState == 5) {outer.UCar5 = "MERCEDES";}
    if (outer.UCarState == 6) {outer.UCar5 = "ALFAROMEO";}
    if (outer.UCarState == 7) {outer.UCar5 = "BMW";}
    if (outer.UCarState == 8) {outer.UCar5 = "CELICA";}
	if (outer.USC5<0) {outer.USC5 = 0;}
	
	// The parts each car cannot take are marked -4 on every call; the seventh car has no limits.
	if ((outer.UCarState == 1))
	{outer.EMB = -4;outer.EMC = -4;outer.MR = -4;outer.TCR = -4;outer.NA2 = -4;outer.NA3 = -4;outer.T1 = -4;outer.T2 = -4;outer.T3 = -4;}	
    if ((outer.UCarState == 2))
	{outer.EMB = -4;outer.EMC = -4;outer.TCR = -4;outer.NA2 = -4;outer.NA3 = -4;outer.T3 = -4;}
	if ((outer.UCarState == 3))
	{outer.EMB = -4;outer.EMC = -4;outer.MSR = -4;outer.MR = -4;outer.NA1 = -4;outer.NA2 = -4;outer.NA3 = -4;}
	if ((outer.UCarState == 4))
	{outer.EMB = -4;outer.EMC = -4;outer.MSR = -4;outer.MR = -4;outer.NA3 = -4;outer.T2 = -4;outer.T3 = -4;}
	if ((outer.UCarState == 5))
	{outer.EMC = -4;outer.TCR = -4;outer.NA3 = -4;outer.T2 = -4;outer.T3 = -4;}
	if ((outer.UCarState == 6))
	{outer.EMC = -4;outer.MR = -4;outer.TCSR = -4;outer.TCR = -4;outer.NA3 = -4;outer.T2 = -4;outer.T3 = -4;}
	if ((outer.UCarState == 7))
	{}
	if ((outer.UCarState == 8))
	{outer.MR = -4;outer.TCSR = -4;outer.TCR = -4;outer.NA3 = -4;outer.T1 = -4;outer.T2 = -4;outer.T3 = -4;}
	if ((outer.GameState == 3) & (outer.UID5 == "")) {outer.UID5 = "BurnIt!";outer.Name = "BurnIt!";}
	if ((outer.GameState == 3) & (outer.UID5 == null)) {outer.UID5 = "BurnIt!";outer.Name = "BurnIt!";}	
	boolean noPlayer = false;
	// MT follows the current music player and keeps its value when there is none.
	if(outer.Mp1 == null) {noPlayer = true;}
	if(!noPlayer) {outer.MT = outer.Mp1.getMediaTime() / 3200;}

	// Loading reads one character per load() call. LOAD opens the file, then the twelve LOADA
	// checks call load() again, so up to 13 characters are read per Timer call. Once '-' clears
	// Mech, the remaining checks do nothing.
	if (outer.Mech == "LOAD") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "LOADA") {load();}
	if (outer.Mech == "PRINT") {print();}
 
	// First playback call: RType is reset, a new AIEx of 0 to 119 is drawn, and one step runs.
	if (outer.Mech == "PLAY") 
	{RType = 0;AIEx = 0;outer.RTV = (outer.RND.nextInt()%120);if (outer.RTV<0) {outer.RTV = -outer.RTV;}AIEx = outer.RTV;play();}
	// One opponent step per call while racing, plus the extra steps below.
	if ((outer.Mech == "PLAYA") & (outer.GameState==3)) {play();}
    // RType follows the class letter of the chosen event.
    if ((outer.SelRace == "HSL")){RType = 1;}    
	if ((outer.SelRace == "SPL")){RType = 1;} 
	if ((outer.SelRace == "FRL")){RType = 1;} 
	if ((outer.SelRace == "HSM")){RType = 2;} 
	if ((outer.SelRace == "SPM")){RType = 2;} 
	if ((outer.SelRace == "FRM")){RType = 2;} 
	if ((outer.SelRace == "HSH")){RType = 3;} 
	if ((outer.SelRace == "SPH")){RType = 3;} 
	if ((outer.SelRace == "FRH")){RType = 3;} 
	 
	// Extra steps per frame by class and AIEx: class 1 adds one above 40 and one above 80; class 2
	// above 40 and 65; class 3 above 20, 55 and 90. For example, class 3 with AIEx 95 moves the
	// opponent four steps.
	if ((outer.Mech == "PLAYA")&(outer.GameState==3)&(AIEx>40)&(RType==1)){play();}
	if ((outer.Mech == "PLAYA")&(outer.GameState==3)&(AIEx>80)&(RType==1)){play();}	
   	if ((outer.Mech == "PLAYA")&(outer.GameState==3)&(AIEx>40)&(RType==2)){play();}
	if ((outer.Mech == "PLAYA")&(outer.GameState==3)&(AIEx>65)&(RType==2)){play();}	
	if ((outer.Mech == "PLAYA")&(outer.GameState==3)&(AIEx>20)&(RType==3)){play();}
	if ((outer.Mech == "PLAYA")&(outer.GameState==3)&(AIEx>55)&(RType==3)){play();}
	if ((outer.Mech == "PLAYA")&(outer.GameState==3)&(AIEx>90)&(RType==3)){play();}
	
	// The replay keeps the race pace: three player steps, as Race() recorded three per paint, and
	// the opponent's one step plus the same extras.
	if ((outer.GameState==10)&(outer.MechA=="REPLAY")){Replay(2);Replay(2);Replay(2);Replay(1);
	if ((AIEx>40)&(RType==1)) {Replay(1);}
	if ((AIEx>80)&(RType==1)) {Replay(1);}
	if ((AIEx>40)&(RType==2)) {Replay(1);}
	if ((AIEx>65)&(RType==2)) {Replay(1);}
	if ((AIEx>20)&(RType==3)) {Replay(1);}
	if ((AIEx>55)&(RType==3)) {Replay(1);}
	if ((AIEx>90)&(RType==3)) {Replay(1);}}
	// Asks for the next paint, which calls Timer() again at its end.
	repaint();
	
	}
	
	// Leave multiplayer: reset to the menu, drop the opponent and close the link
	public void MPQ(){
	// GameState 1 and MENU-D bring up the main menu on the next paint.
	outer.MULTI = "OFF";outer.Act = "";outer.BTDF = "";outer.key = 0;outer.State = "MENU-D";outer.GameState = 1;
	outer.GScene.removeChild(outer.OpCar);
	outer.myWorld.removeChild(outer.OpCar);
	outer.myWorld.removeChild(outer.WLight);
	// Each close failure is ignored on its own, so the others still run. The server notifier is
	// closed too, so a new Host Game can open the service again.
	try {outer.input.close();}catch (Exception e) {}
	try {outer.output.close();}catch (Exception e) {}
	try {outer.Con.close();}catch (Exception e) {}
	try {outer.Server.close();}catch (Exception e) {}
	repaint();
	}

      

     /***************************** CANVAS START ***********************************/
        private final BurnIt outer;
        public void Events()
        {
            // Par 0 means a day change: a tone, a rise in repair cost, payouts and new events. A
            // car purchase sets Par to 1 to skip this part once.
            if(outer.Par==0)
            {
                outer.Audio(7);
                  // == compares references, so this matches only when SFX holds the same literal
                  // "ON", not an equal string built at run time. OFF plays no tone.
                  if(outer.SFX=="ON")
                   {
                       try
                       {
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
               // The repair cost grows by a 25th of the car's value each day.
               outer.UCRV=outer.UCRV+(outer.UCP/25);
               //......................................CASH WIN.................................................
            int TWINS=0,DIV;
                     if(outer.HSL==-1)TWINS++;
                     if(outer.HSM==-1)TWINS++;
                     if(outer.HSH==-1)TWINS++;
                     if(outer.SPL==-1)TWINS++;
                     if(outer.SPM==-1)TWINS++;
                     if(outer.SPH==-1)TWINS++;
                     if(outer.FRL==-1)TWINS++;
                     if(outer.FRM==-1)TWINS++;
                     if(outer.FRH==-1)TWINS++;
                              // Three or more wins pay Cash/(12-wins) each day; for example, 3
                              // wins with 900 cash pay 900/9 = 100.
                              if(TWINS>2)
                              {
                                  DIV=12;
                                  DIV=DIV-TWINS;
                                  outer.WinCash=outer.Cash/DIV;
                                  outer.Cash=outer.Cash+outer.WinCash;
                                  outer.WinCash=0;
                              }
                       // A day with no wins at all costs a tenth of the score.
                       if(TWINS==0)
                       {
                         DIV=outer.USC5/10;
                         outer.USC5=outer.USC5-DIV;
                       }
                       // A score above 11 pays a tenth of itself in cash each day; for example,
                       // 250 pays 25.
                       if(outer.USC5>11)
                       {
                          DIV=outer.USC5/10;
                          outer.Cash=outer.Cash+DIV;
                       }
               //....................................SLOT MACHINE CALCULATIONS..................................
               outer.HSL=0;outer.HSM=0;outer.HSH=0;outer.SPL=0;outer.SPM=0;outer.SPH=0;outer.FRL=0;outer.FRM=0;outer.FRH=0;
                     // Prize ceilings grow with cash: with 900 cash they are 1100, 2150 and 3300
                     // for classes L, M and H.
                     int D1=(outer.Cash/9)+1000,D2=(outer.Cash/6)+2000,D3=(outer.Cash/3)+3000;
                      //check1 for hl
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){outer.RTV=-outer.RTV;}
                         // RTV above 15 out of 0..49 offers the event, 34 chances in 50. The prize
                         // is a remainder below the ceiling, made positive further down, and a
                         // prize of 0 reads as not offered.
                         if(outer.RTV>15)
                         {
                          outer.HSL=outer.RND.nextInt()%D1;
                         }
                       //check2 for hm
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){outer.RTV=-outer.RTV;}
                         if(outer.RTV>15)
                         {
                          outer.HSM=outer.RND.nextInt()%D2;
                         }
                      //check3 for hh
                          outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){outer.RTV=-outer.RTV;}
                         if(outer.RTV>15)
                         {
                          outer.HSH=outer.RND.nextInt()%D3;
                         }
                      //check4 for sl
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){outer.RTV=-outer.RTV;}
                         if(outer.RTV>15)
                         {
                          outer.SPL=outer.RND.nextInt()%D1;
                         }
                       //check5 for sm
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){outer.RTV=-outer.RTV;}
                         if(outer.RTV>15)
                         {
                          outer.SPM=outer.RND.nextInt()%D2;
                         }
                      //check6 for sh
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){outer.RTV=-outer.RTV;}
                         if(outer.RTV>15)
                         {
                          outer.SPH=outer.RND.nextInt()%D3;
                         }
                      //check7 for fl
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){outer.RTV=-outer.RTV;}
                         if(outer.RTV>15)
                         {
                          outer.FRL=outer.RND.nextInt()%D1;
                         }
                       //check8 for fm
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){outer.RTV=-outer.RTV;}
                         if(outer.RTV>15)
                         {
                          outer.FRM=outer.RND.nextInt()%D2;
                         }
                      //check9 for fh
                        outer.RTV=outer.RND.nextInt()%50;
                         if(outer.RTV<0){outer.RTV=-outer.RTV;}
                         if(outer.RTV>15)
                         {
                          outer.FRH=outer.RND.nextInt()%D3;
                         }
                     if(outer.HSL<0){outer.HSL=-outer.HSL;}
                     if(outer.HSM<0){outer.HSM=-outer.HSM;}
                     if(outer.HSH<0){outer.HSH=-outer.HSH;}
                     if(outer.SPL<0){outer.SPL=-outer.SPL;}
                     if(outer.SPM<0){outer.SPM=-outer.SPM;}
                     if(outer.SPH<0){outer.SPH=-outer.SPH;}
                     if(outer.FRL<0){outer.FRL=-outer.FRL;}
                     if(outer.FRM<0){outer.FRM=-outer.FRM;}
                     if(outer.FRH<0){outer.FRH=-outer.FRH;}

             }

              // Cleared after every call, so only the call right after a purchase skips the daily
              // part.
              outer.Par=0;
          //...................................USER CAR VALUES...........................................
             int GUP=0,GDO=0;
           // A rival's class sets its daily score change: up by 0 to GUP-1, then down by 0 to
           // GDO-1. Class L moves at most +399 and -199.
           if(outer.UCar1=="L"){GUP=400;GDO=200;}
           if(outer.UCar1=="M"){GUP=600;GDO=300;}
           if(outer.UCar1=="H"){GUP=800;GDO=400;}
           outer.RTV=outer.RND.nextInt()%GUP;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
           outer.USC1=outer.USC1+outer.RTV;
           outer.RTV=outer.RND.nextInt()%GDO;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
           outer.USC1=outer.USC1-outer.RTV;

           if(outer.UCar2=="L"){GUP=400;GDO=200;}
           if(outer.UCar2=="M"){GUP=600;GDO=300;}
           if(outer.UCar2=="H"){GUP=800;GDO=400;}
           outer.RTV=outer.RND.nextInt()%GUP;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
           outer.USC2=outer.USC2+outer.RTV;
           outer.RTV=outer.RND.nextInt()%GDO;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
           outer.USC2=outer.USC2-outer.RTV;

           if(outer.UCar3=="L"){GUP=400;GDO=200;}
           if(outer.UCar3=="M"){GUP=600;GDO=300;}
           if(outer.UCar3=="H"){GUP=800;GDO=400;}
           outer.RTV=outer.RND.nextInt()%GUP;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
           outer.USC3=outer.USC3+outer.RTV;
           outer.RTV=outer.RND.nextInt()%GDO;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
           outer.USC3=outer.USC3-outer.RTV;

           if(outer.UCar4=="L"){GUP=400;GDO=200;}
           if(outer.UCar4=="M"){GUP=600;GDO=300;}
           if(outer.UCar4=="H"){GUP=800;GDO=400;}
           outer.RTV=outer.RND.nextInt()%GUP;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
           outer.USC4=outer.USC4+outer.RTV;
           outer.RTV=outer.RND.nextInt()%GDO;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
           outer.USC4=outer.USC4-outer.RTV;

          // Rival scores never go below 0.
          if((outer.USC1)<0){outer.USC1=0;}
          if((outer.USC2)<0){outer.USC2=0;}
          if((outer.USC3)<0){outer.USC3=0;}
          if((outer.USC4)<0){outer.USC4=0;}

          //*********************AUCTION CAR GENERATION******************************
              outer.RTV=outer.RND.nextInt()%60;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
              if(outer.RTV<20){outer.UCar1="L";}
              if(outer.RTV>19&outer.RTV<40){outer.UCar1="M";}
              if(outer.RTV>39){outer.UCar1="H";}

              outer.RTV=outer.RND.nextInt()%60;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
              if(outer.RTV<20){outer.UCar2="L";}
              if(outer.RTV>19&outer.RTV<40){outer.UCar2="M";}
              if(outer.RTV>39){outer.UCar2="H";}

              outer.RTV=outer.RND.nextInt()%60;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
              if(outer.RTV<20){outer.UCar3="L";}
              if(outer.RTV>19&outer.RTV<40){outer.UCar3="M";}
              if(outer.RTV>39){outer.UCar3="H";}

              outer.RTV=outer.RND.nextInt()%60;
                 if(outer.RTV<0){outer.RTV=-outer.RTV;}
              if(outer.RTV<20){outer.UCar4="L";}
              if(outer.RTV>19&outer.RTV<40){outer.UCar4="M";}
              if(outer.RTV>39){outer.UCar4="H";}

            //*********************PART CALCULATION****************************************

             //...........smart......................
                    outer.RTV=outer.RND.nextInt()%1000;
                   // Shop prices use the same ranges as readRMS.
                   if(outer.RTV<0){outer.RTV=-outer.RTV;}
                    outer.SMART=outer.RTV+500;
              //...........golf......................
                    outer.RTV=outer.RND.nextInt()%3000;
                   if(outer.RTV<0){outer.RTV=-outer.RTV;}
                    outer.GOLF=outer.RTV+1000;
               //...........audit......................
                    outer.RTV=outer.RND.nextInt()%8000;
                      if(outer.RTV<0){outer.RTV=-outer.RTV;}
                    outer.AUDITT=outer.RTV+4000;
               //...........passat......................
                    outer.RTV=outer.RND.nextInt()%7000;
                    if(outer.RTV<0){outer.RTV=-outer.RTV;}
                    outer.PASSAT=outer.RTV+3000;
               //...........benz......................
                    outer.RTV=outer.RND.nextInt()%10000;
                      if(outer.RTV<0){outer.RTV=-outer.RTV;}
                    outer.BENZ=outer.RTV+5000;
                //...........alfa......................
                    outer.RTV=outer.RND.nextInt()%5000;
                      if(outer.RTV<0){outer.RTV=-outer.RTV;}
                    outer.ALFAROMEO=outer.RTV+2000;
              //...........bmw......................
                    outer.RTV=outer.RND.nextInt()%11000;
                      if(outer.RTV<0){outer.RTV=-outer.RTV;}
                    outer.BMW=outer.RTV+4000;
               //...........celica......................
                    outer.RTV=outer.RND.nextInt()%5000;
                     if(outer.RTV<0){outer.RTV=-outer.RTV;}
                    outer.CELICA=outer.RTV+2000;
            //..............User Car Price Calculations..................
                    if(outer.UCarState==0){outer.UCP=0;}
                  // Sale price is random within the car's price range, and any value below 51 is
                  // raised to 100.
                  if(outer.UCarState==1){outer.RTV=outer.RND.nextInt()%1000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==2){outer.RTV=outer.RND.nextInt()%3000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==3){outer.RTV=outer.RND.nextInt()%8000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==4){outer.RTV=outer.RND.nextInt()%7000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==5){outer.RTV=outer.RND.nextInt()%10000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==6){outer.RTV=outer.RND.nextInt()%5000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==7){outer.RTV=outer.RND.nextInt()%11000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.UCP=outer.RTV;}
                  if(outer.UCarState==8){outer.RTV=outer.RND.nextInt()%5000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.UCP=outer.RTV;}
                  if(outer.UCP<51){outer.UCP=100;}
               //.....................................EM.......................
              if(outer.EMA>-1){outer.RTV=outer.RND.nextInt()%1000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.EMA=outer.RTV+1000;}
              if(outer.EMB>-1){outer.RTV=outer.RND.nextInt()%2000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.EMB=outer.RTV+2000;}
              if(outer.EMC>-1){outer.RTV=outer.RND.nextInt()%3000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.EMC=outer.RTV+3000;}
               //..........................................Body RUST..................
              if(outer.MS>-1){outer.RTV=outer.RND.nextInt()%500;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.MS=outer.RTV+500;}
              if(outer.MSR>-1){outer.RTV=outer.RND.nextInt()%1500;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.MSR=outer.RTV+1500;}
              if(outer.MR>-1){outer.RTV=outer.RND.nextInt()%2500;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.MR=outer.RTV+2500;}
                  //........................................TURBO......................
              if(outer.TCSR>-1){outer.RTV=outer.RND.nextInt()%500;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.TCSR=outer.RTV+500;}
              if(outer.TCR>-1){outer.RTV=outer.RND.nextInt()%800;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.TCR=outer.RTV+800;}
               //........................................TYRES......................
              if(outer.T1>-1){outer.RTV=outer.RND.nextInt()%3500;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.T1=outer.RTV+3500;}
              if(outer.T2>-1){outer.RTV=outer.RND.nextInt()%4000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.T2=outer.RTV+4000;}
              if(outer.T3>-1){outer.RTV=outer.RND.nextInt()%8000;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.T3=outer.RTV+8000;}
               //........................................NA......................
              if(outer.NA1>-1){outer.RTV=outer.RND.nextInt()%1500;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.NA1=outer.RTV+1500;}
              if(outer.NA2>-1){outer.RTV=outer.RND.nextInt()%3500;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.NA2=outer.RTV+3500;}
              if(outer.NA3>-1){outer.RTV=outer.RND.nextInt()%6500;if(outer.RTV<0){outer.RTV=-outer.RTV;}outer.NA3=outer.RTV+6500;}
           //........................GAS PRICE..............................
                   outer.RTV=outer.RND.nextInt()%50;
                     // Gas costs 50 to 99 and NOS 200 to 499, as at load.
                     if(outer.RTV<0){outer.RTV=-outer.RTV;}
                   outer.GasPrice=outer.RTV+50;
                   //....................NOS PRICE.........................
                   outer.RTV=outer.RND.nextInt()%300;
                     if(outer.RTV<0){outer.RTV=-outer.RTV;}
                   outer.NosPrice=outer.RTV+200;

             // Timer() runs again so the new state settles at once. Timer calls Events() only at
             // midnight, after setting H back to 0, so this does not loop.
             Timer();
         }
        // Ranks the five user scores and writes the leaders into UPL1..UPL5,
        // then restores the original scores.
        public void Challenges()
        {
            // The scores are copied because each placed player's score is set to Integer.MIN_VALUE
            // below to remove it from later slots. They are put back at the end of the method.
            int sc1 = USC1, sc2 = USC2, sc3 = USC3, sc4 = USC4, sc5 = USC5;

            UPL1 = null;
            UPL2 = null;
            UPL3 = null;
            UPL4 = null;
            UPL5 = null;

            // Each check uses >= against all four other scores. If the highest remaining score is
            // shared, the lower-numbered player takes this slot and the other the next one. For
            // example, scores 50,90,30,70,10 fill slots 1 to 5 with players 2,4,1,3,5.
            if(((USC1>=USC2)&(USC1>=USC3)&(USC1>=USC4)&(USC1>=USC5)&(UPL1 == null)))
            {
                UPL1 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                // Integer.MIN_VALUE lies below every score still to be placed, so the player drops
                // out of later slots. With 40,0,0,0,0, slots 2 to 5 go to players 2 to 5.
                USC1 = Integer.MIN_VALUE;
            }
            if(((USC2>=USC1)&(USC2>=USC3)&(USC2>=USC4)&(USC2>=USC5)&(UPL1 == null)))
            {
                UPL1 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = Integer.MIN_VALUE;
            }
            if(((USC3>=USC1)&(USC3>=USC2)&(USC3>=USC4)&(USC3>=USC5)&(UPL1 == null)))
            {
                UPL1 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = Integer.MIN_VALUE;
            }
            if(((USC4>=USC1)&(USC4>=USC2)&(USC4>=USC3)&(USC4>=USC5)&(UPL1 == null)))
            {
                UPL1 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = Integer.MIN_VALUE;
            }
            if(((USC5>=USC1)&(USC5>=USC2)&(USC5>=USC3)&(USC5>=USC4)&(UPL1 == null)))
            {
                UPL1 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = Integer.MIN_VALUE;
                // USlot records the slot the player takes. Every slot goes to someone, so USlot
                // always ends between 1 and 5.
                USlot = 1;
            }

            if(((USC1>=USC2)&(USC1>=USC3)&(USC1>=USC4)&(USC1>=USC5)&(UPL2 == null)))
            {
                UPL2 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                USC1 = Integer.MIN_VALUE;
            }
            if(((USC2>=USC1)&(USC2>=USC3)&(USC2>=USC4)&(USC2>=USC5)&(UPL2 == null)))
            {
                UPL2 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = Integer.MIN_VALUE;
            }
            if(((USC3>=USC1)&(USC3>=USC2)&(USC3>=USC4)&(USC3>=USC5)&(UPL2 == null)))
            {
                UPL2 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = Integer.MIN_VALUE;
            }
            if(((USC4>=USC1)&(USC4>=USC2)&(USC4>=USC3)&(USC4>=USC5)&(UPL2 == null)))
            {
                UPL2 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = Integer.MIN_VALUE;
            }
            if(((USC5>=USC1)&(USC5>=USC2)&(USC5>=USC3)&(USC5>=USC4)&(UPL2 == null)))
            {
                UPL2 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = Integer.MIN_VALUE;
                USlot = 2;
            }

            if(((USC1>=USC2)&(USC1>=USC3)&(USC1>=USC4)&(USC1>=USC5)&(UPL3 == null)))
            {
                UPL3 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                USC1 = Integer.MIN_VALUE;
            }
            if(((USC2>=USC1)&(USC2>=USC3)&(USC2>=USC4)&(USC2>=USC5)&(UPL3 == null)))
            {
                UPL3 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = Integer.MIN_VALUE;
            }
            if(((USC3>=USC1)&(USC3>=USC2)&(USC3>=USC4)&(USC3>=USC5)&(UPL3 == null)))
            {
                UPL3 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = Integer.MIN_VALUE;
            }
            if(((USC4>=USC1)&(USC4>=USC2)&(USC4>=USC3)&(USC4>=USC5)&(UPL3 == null)))
            {
                UPL3 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = Integer.MIN_VALUE;
            }
            if(((USC5>=USC1)&(USC5>=USC2)&(USC5>=USC3)&(USC5>=USC4)&(UPL3 == null)))
            {
                UPL3 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = Integer.MIN_VALUE;
                USlot = 3;
            }

            if(((USC1>=USC2)&(USC1>=USC3)&(USC1>=USC4)&(USC1>=USC5)&(UPL4 == null)))
            {
                UPL4 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                USC1 = Integer.MIN_VALUE;
            }
            if(((USC2>=USC1)&(USC2>=USC3)&(USC2>=USC4)&(USC2>=USC5)&(UPL4 == null)))
            {
                UPL4 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = Integer.MIN_VALUE;
            }
            if(((USC3>=USC1)&(USC3>=USC2)&(USC3>=USC4)&(USC3>=USC5)&(UPL4 == null)))
            {
                UPL4 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = Integer.MIN_VALUE;
            }
            if(((USC4>=USC1)&(USC4>=USC2)&(USC4>=USC3)&(USC4>=USC5)&(UPL4 == null)))
            {
                UPL4 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = Integer.MIN_VALUE;
            }
            if(((USC5>=USC1)&(USC5>=USC2)&(USC5>=USC3)&(USC5>=USC4)&(UPL4 == null)))
            {
                UPL4 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = Integer.MIN_VALUE;
                USlot = 4;
            }

            if(((USC1>=USC2)&(USC1>=USC3)&(USC1>=USC4)&(USC1>=USC5)&(UPL5 == null)))
            {
                UPL5 = "" + UID1 + "--Car:" + UCar1 + "--Score:" + USC1;

                USC1 = Integer.MIN_VALUE;
            }
            if(((USC2>=USC1)&(USC2>=USC3)&(USC2>=USC4)&(USC2>=USC5)&(UPL5 == null)))
            {
                UPL5 = "" + UID2 + "--Car:" + UCar2 + "--Score:" + USC2;

                USC2 = Integer.MIN_VALUE;
            }
            if(((USC3>=USC1)&(USC3>=USC2)&(USC3>=USC4)&(USC3>=USC5)&(UPL5 == null)))
            {
                UPL5 = "" + UID3 + "--Car:" + UCar3 + "--Score:" + USC3;

                USC3 = Integer.MIN_VALUE;
            }
            if(((USC4>=USC1)&(USC4>=USC2)&(USC4>=USC3)&(USC4>=USC5)&(UPL5 == null)))
            {
                UPL5 = "" + UID4 + "--Car:" + UCar4 + "--Score:" + USC4;

                USC4 = Integer.MIN_VALUE;
            }
            if(((USC5>=USC1)&(USC5>=USC2)&(USC5>=USC3)&(USC5>=USC4)&(UPL5 == null)))
            {
                UPL5 = "" + UID5 + "--Car:" + UCar5 + "--Score:" + USC5;

                USC5 = Integer.MIN_VALUE;
                USlot = 5;
            }

            // This restores the scores the ranking cleared, so the method leaves USC1..USC5
            // unchanged.
            USC1 = sc1;
            USC2 = sc2;
            USC3 = sc3;
            USC4 = sc4;
            USC5 = sc5;
        }
  
  public void play () {
   // The first call after loading resets the cursor and switches to PLAYA for the rest of the
   // race.
   if (Mech == "PLAY") {
	RTC = 0;
	Mech = "PLAYA";
   }
   // The opponent reaching the finish area after more than 3000 values, 600 steps, means the
   // player lost. The car wears down, the repair cost rises and the scene is cleaned up as after a
   // win.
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
   // Running out of recording also counts as a loss.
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
   // l picks the tyre spin: 2 when the step moves forward, 3 when it moves back; ll is twice that
   // distance, in degrees.
   int l = 1; float ll = 0.0f;
   if (REC[RTC] > 0) {
	l = 2; ll = REC[RTC] * 2.0f;
   }
   if (REC[RTC+1] > 0) {
	l = 3; ll = REC[RTC+1] * 2.0f;
   }
   // Five floats per step: forward distance along the heading, backward distance, left turn, right
   // turn, then height. Forward moves by (-d·sin, d·cos), the same rule Race() uses for the
   // player.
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
   // Height is set outright, 14 below the recorded value.
   OpCar.setTranslation(OC[0], OC[1], REC[RTC]-14);
   RTC++;
   if (l == 2) {BTyres.postRotate(ll, -1, 0, 0);}
   if (l == 2) {FTyres.postRotate(ll, -1, 0, 0);}
   if (l == 3) {BTyres.postRotate(ll, 1, 0, 0);}
   if (l == 3) {FTyres.postRotate(ll, 1, 0, 0);}

   repaint();
  }

  public void rec () {
   // The first call after arming resets the write cursor.
   if (MechA == "REC") {
    RERTC = 0;
    MechA = "RECA";
   }
   if (MechA == "RECA") {
	// Six floats per step: forward speed, reverse speed, heading, x, y, z, which Replay(2) reads
	// back in the same order. REREC's 40000 floats hold 6666 steps.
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
   // Writes one REC value per call to standard output until rt reaches 20000.
   System.out.println(REC[rt]+""); 
   rt++;
   if (rt == 20000) {
    Mech = "";
   }
  }

  public void load () {
   // LOAD opens the file named in AI and starts the go-race sound; later calls read one character
   // each.
   if (Mech == "LOAD") {
   rt = 0;
   FIOSw = 0;
   is = this.getClass().getResourceAsStream(AI);
   Mech = "LOADA";
   Audio(6);
   }
   try {
   // The text holds numbers separated by any character below '.', and '-' ends it. Inside a
   // number, each character reparses the text so far into i[rt]. The first character of the next
   // number copies i[rt] into REC and advances rt. For example, 12 3- gives REC[0]=12 and MaxREC
   // 1, with 3 left in i[1].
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
   if (FIOSw == 1 & chr > 45) {FIOSw = 0;
    REC[rt] = i[rt];
    rt++;
   }
   if (FIOSw == 0) {
    // Text that does not parse yet, such as a lone '.', throws; the catch ignores it and the next
    // character tries again.
    i[rt] = Float.valueOf(sb.toString()).floatValue();
   }
   } catch (Exception e) {}
   repaint();
  }


  public void RWL () {

   // The replay uses the same track group as the last race.
   if (Race == "HS") {
    GScene = HSR;
   }
 if (Race == "SP") {
  GScene = SPR;
 }
 if (Race == "FR") {
  GScene = FRR;
 }

   // The opponent model comes from OppCar, kept from the race.
   car = "/Cars/"+OppCar+".m3g";
   try {Load = (Group)Loader.load(car)[0];}
   catch (Exception e) {}
   // Car files hold the car under user ID 60; it is detached from its loaded root before it joins
   // the scene.
   OpCar = (Group)Load.find(60);
   Load.removeChild(OpCar); 
   GScene.addChild(OpCar);

   car = "/Cars/"+UCar5+".m3g";
   try {Load = (Group)Loader.load(car)[0];}
   catch (Exception e) {}
   UCar = (Group)Load.find(60);
   // Tyres are found under IDs 20 and 40.
   Mesh RBTyres = (Mesh)UCar.find(20); 
   Mesh RFTyres = (Mesh)UCar.find(40);
   Load.removeChild(UCar);
   // The player's car and tyres are given IDs 80 to 82, so the finds by 60, 20 and 40 below return
   // the opponent's nodes.
   UCar.setUserID(80);
   RBTyres.setUserID(81);
   RFTyres.setUserID(82);
   GScene.addChild(UCar);
   
   myWorld = (World)GScene;
   OpCar = (Group)myWorld.find(60);
   BTyres = (Mesh)myWorld.find(20);
   FTyres = (Mesh)myWorld.find(40);
   
   // Both cars start side by side: the player at x 1150, the opponent at 1300.
   OpCar.setTranslation(1300.33f, -1050.0f, 17.5f);
   OpCar.setOrientation(0.0f, 0, 0, 1);
   OpCar.setScale(1.9f, 1.9f, 1.9f);

   UCar.setTranslation(1150.33f, -1050.0f, 17.5f);
   UCar.setOrientation(0.0f, 0, 0, 1);
   UCar.setScale(1.9f, 1.9f, 1.9f);

   Cam = (Camera)myWorld.find(CAMERA_ID);
   myWorld.setActiveCamera(Cam);
   // The camera starts high above the track and tilts 75 degrees; the far plane of 10000 keeps the
   // track in view.
   Cam.setTranslation(1150.33f, -1200.0f, 3000.5f);
   Cam.setOrientation(180.58775f, -0.0051131053f, 0.7059887f, 0.7082047f);
   Cam.postRotate(75.0f, 1, 0, 0);
   float ar = (float)getWidth() / (float)getHeight();
   Cam.setPerspective(60.0f, ar, 100.0f, 10000.0f);
   
   LI2 = 0;
   // The replay light uses intensity 2, brighter than the race light.
   if (LI2 == 0) {
    LI2 = 1;
    WLight = new Light();
    WLight.setMode(Light.AMBIENT);
    WLight.setIntensity(2.0f);
    myWorld.addChild(WLight);
   }
   
   OpCarRot = 0.0f;
   camRot = 0.0f;

   // GameState 10 and MechA REPLAY make Timer step the replay; both cursors start at 0.
   GameState = 10;
   RERTC = 0;
   RTC = 0;
   Mech = "";
   MechA = "REPLAY";
   State = "REPLAY";
   HOC = 3000;
   CDFC = 1;

  }

  public void Replay (int CS) {
   // The sines come from the headings. camRot does not change during the replay, so the player
   // translations below are replaced by the recorded position in the same step.
   double rads = Math.toRadians(camRot);
   camSine = Math.sin(rads);
   camCosine = Math.cos(rads);
   double OCrads = Math.toRadians(OpCarRot);
   OpCarSine = Math.sin(OCrads);
   OpCarCosine = Math.cos(OCrads);

    int l = 1; float ll = 0.0f;
    // CS 1 moves the opponent exactly as play() does.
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

      // CS 2 moves the player's car through six recorded floats: the two speeds, the heading, then
      // the position with z lowered by 4.
      if (CS == 2) {
       UCar.translate(-REREC[RERTC] * (float)camSine, REREC[RERTC]*(float)camCosine, 0);
       RERTC++;
       UCar.translate(REREC[RERTC] * (float)camSine, -REREC[RERTC]*(float)camCosine, 0);
       RERTC++;
       UCar.setOrientation(REREC[RERTC], 0, 0, 1);
       RERTC++;
       UCar.setTranslation(REREC[RERTC], REREC[RERTC+1], REREC[RERTC+2]-4);
       RERTC = RERTC + 3;
       UCar.getTranslation(C);
        // Keys 1 and 2 follow the player or the opponent; 3 and 4 put the camera on the lower-y or
        // upper-y side.
        if (key == KEY_NUM1) {CCT = 1;}
        if (key == KEY_NUM2) {CCT = 2;}
        if (key == KEY_NUM3) {CDFC = 1;}
        if (key == KEY_NUM4) {CDFC = 2;}
        // Left and right turn the camera 10 degrees per press.
        if (key == -3) {
         key = 0;
         Cam.postRotate(10, 0, 1, 0);
        }
        if (key == -4) {
         key = 0;
         Cam.postRotate(10, 0, -1, 0);
        }
// Up and down tilt the camera 1 degree and move it 50 in height, within 0 to 3400.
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
       // The replay ends when the opponent's recording is exhausted or when key -5 is pressed,
       // which is used up here so that the home menu it returns to does not take it as a pick.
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
    key = 0;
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

		public void WorldInit() {
			// Messages are exchanged as a length byte followed by the text bytes
			if (MULTI == "SGO") {
			  // Host order: read the client's name and car, then send its own. The client sends
			  // first, so neither side waits on the other.
			  String IS = null;

		        try {
		            // A length of -1 throws on the array size, and the catch leaves SRXD as it
		            // was.
		            Len = input.read();
		        } catch (Exception e) {}
		        try {
		            data = new byte[Len];
		            for (Len = 0; Len != data.length; ) {
		                int ch = input.read(data, Len, data.length - Len);
		                Len += ch;
		            }
		            SRXD = new String(data);
		        } catch (Exception e) {}
		        OppName = SRXD;

		        try {
			            Len = input.read();
			        } catch (Exception e) {}
			        try {
			            data = new byte[Len];
			            for (Len = 0; Len != data.length; ) {
			                int ch = input.read(data, Len, data.length - Len);
			                Len += ch;
			            }
			            SRXD = new String(data);
			        } catch (Exception e) {}

			        // The peer's car arrives as text, for example "3" or "3.0", and intValue()
			        // truncates it to 3. Numbers outside 1 to 8, and text that is no number, leave
			        // car unchanged.
			        Double DV = isNumber(SRXD) ? Double.valueOf(SRXD) : Double.valueOf("0");
			        int CAR = DV.intValue();

			        // Car codes 1 to 8 follow the shop order, the same values as UCarState.
			        if (CAR == 1) {
			            car = "/Cars/SMART.m3g";
			        }
			        if (CAR == 2) {
			            car = "/Cars/GOLF.m3g";
			        }
			        if (CAR == 3) {
			            car = "/Cars/AUDITT.m3g";
			        }
			        if (CAR == 4) {
			            car = "/Cars/PASSAT.m3g";
			        }
			        if (CAR == 5) {
			            car = "/Cars/MERCEDES.m3g";
			        }
			        if (CAR == 6) {
			            car = "/Cars/ALFAROMEO.m3g";
			        }
			        if (CAR == 7) {
			            car = "/Cars/BMW.m3g";
			        }
			        if (CAR == 8) {
			            car = "/Cars/CELICA.m3g";
			        }
		        IS = "";
		        // The name goes out with its byte count first.
		        IS = IS + Name;

		        try {
		            // The prefix is the byte count and write(int) keeps only its low 8 bits, so the
		            // name must stay under 256 bytes.
		            output.write(IS.getBytes().length);
		            output.write(IS.getBytes());
		            output.flush();
		        } catch (Exception e) {}


		        IS = "";

		        // The car code goes out as text, for example 3.
		        IS = IS + UCarState;

		        try {
		            output.write(IS.length());
		            output.write(IS.getBytes());
		            output.flush();
		        } catch (Exception e) {}

			}

            // Client order: send the name and car first, then read the host's.
            if (MULTI == "CGO") {
			  String IS = null;
			  IS = "";
			  IS = IS + Name;

		        try {
		            output.write(IS.getBytes().length);
		            output.write(IS.getBytes());
		            output.flush();
		        } catch (Exception e) {}


		        IS = "";

		        IS = IS + UCarState;

		        try {
		            output.write(IS.length());
		            output.write(IS.getBytes());
		            output.flush();
		        } catch (Exception e) {}

		        try {
                    Len = input.read();
                } catch (Exception e) {}
                try {
                    data = new byte[Len];
                    for (Len = 0; Len != data.length; ) {
                        int ch = input.read(data, Len, data.length - Len);
                        Len += ch;
                    }
                    CRXD = new String(data);
                } catch (Exception e) {}
                OppName = CRXD;

		        try {
                    Len = input.read();
                } catch (Exception e) {}
                try {
                    data = new byte[Len];
                    for (Len = 0; Len != data.length; ) {
                        int ch = input.read(data, Len, data.length - Len);
                        Len += ch;
                    }
                    CRXD = new String(data);
                } catch (Exception e) {}

                Double DV = isNumber(CRXD) ? Double.valueOf(CRXD) : Double.valueOf("0");
                int CAR = DV.intValue();

                if (CAR == 1) {
                    car = "/Cars/SMART.m3g";
                }
                if (CAR == 2) {
                    car = "/Cars/GOLF.m3g";
                }
                if (CAR == 3) {
                    car = "/Cars/AUDITT.m3g";
                }
                if (CAR == 4) {
                    car = "/Cars/PASSAT.m3g";
                }
                if (CAR == 5) {
                    car = "/Cars/MERCEDES.m3g";
                }
                if (CAR == 6) {
                    car = "/Cars/ALFAROMEO.m3g";
                }
                if (CAR == 7) {
                    car = "/Cars/BMW.m3g";
                }
                if (CAR == 8) {
                    car = "/Cars/CELICA.m3g";
                }
			}

			// Single-player opponent: the base model unless the class and AIEx pass a threshold,
			// and later checks override earlier ones. For example, class 3 with AIEx 60 passes 20
			// and 55 and takes the model from the 55 check.
			if (MULTI == "OFF") {
                car = "/Cars/SMART.m3g";
                OppCar = "SMART";

                if (RType == 1 & AIEx > 40) {
                    car = "/Cars/PASSAT.m3g";
                    OppCar = "PASSAT";
                }
                if (RType == 1 & AIEx > 80) {
                    car = "/Cars/ALFAROMEO.m3g";
                    OppCar = "ALFAROMEO";
                }
                if (RType == 2 & AIEx > 40) {
                    car = "/Cars/GOLF.m3g";
                    OppCar = "GOLF";
                }
                if (RType == 2 & AIEx > 65) {
                    car = "/Cars/CELICA.m3g";
                    OppCar = "CELICA";
                }
                if (RType == 3 & AIEx > 20) {
                    car = "/Cars/AUDITT.m3g";
                    OppCar = "AUDITT";
                }
                if (RType == 3 & AIEx > 55) {
                    car = "/Cars/BMW.m3g";
                    OppCar = "BMW";
                }
                if (RType == 3 & AIEx > 90) {
                    car = "/Cars/MERCEDES.m3g";
                    OppCar  = "MERCEDES";
                }
			}

            if(Race == "HS") GScene = HSR;
            if(Race == "SP") GScene = SPR;
            if(Race == "FR") GScene = FRR;

            try {
                Load = (Group) Loader.load(car)[0];
            }
            catch (Exception e) {}
            // The car group with ID 60 is moved from its file root into the track group.
            OpCar = (Group) Load.find(60);
            Load.removeChild(OpCar);
            GScene.addChild(OpCar);

            myWorld = (World) GScene;

            // Looked up again through the world; the tyres with IDs 20 and 40 belong to the
            // opponent car.
            OpCar = (Group)myWorld.find(60);
            BTyres = (Mesh)myWorld.find(20);
            FTyres = (Mesh)myWorld.find(40);

            ((Transformable)OpCar).setTranslation(1300.330F,-1050F, 17.5F);
            ((Transformable) OpCar).setOrientation(0F, 0F, 0F, 1F);
            ((Transformable)OpCar).setScale(1.9F, 1.9F, 1.9F);

            // The camera is the player's car: it is placed in the start slot beside the opponent,
            // with the near plane at 0.1 and the far plane at FOV.
            Cam = (Camera)myWorld.find(CAMERA_ID);
            myWorld.setActiveCamera(Cam);
            ((Transformable)Cam).setTranslation(1150.330F, -1050F, 17.5F);
            ((Transformable) Cam).setOrientation(180.5877517529749F, -0.0051131052600941F,  0.70598872829967F, 0.7082047121510544F);

            float ar = (float) getWidth() / (float) getHeight();
            Cam.setPerspective(60.0F, ar, 0.1F, FOV);

            LI2 = 0;
            if (LI2 == 0) {
                LI2 = 1;
                WLight = new Light();
                WLight.setMode(Light.AMBIENT);
                WLight.setIntensity(1.0F);
                myWorld.addChild(WLight);
            }


            Cam.setPickingEnable(true);

            // Dashboard image for each car; some cars share an image.
            if (UCar5 == "SMART") {
                try {
                    CockPit = Image.createImage("/Other/PanelA.jpg");
                }
                catch (IOException e) {}
        	}

        	if (UCar5 == "GOLF") {
                try {
                    CockPit = Image.createImage("/Other/PanelE.jpg");
                }
                catch (IOException e) {}
        	}

        	if (UCar5 == "AUDITT") {
                try {
                    CockPit = Image.createImage("/Other/PanelC.jpg");
                }
                catch (IOException e) {}
        	}

        	if (UCar5 == "PASSAT") {
                try {
                    CockPit = Image.createImage("/Other/PanelD.jpg");
                }
                catch (IOException e) {}
        	}

        	if (UCar5 == "MERCEDES") {
                try {
                    CockPit = Image.createImage("/Other/PanelB.jpg");
                }
                catch (IOException e) {}
        	}

        	if (UCar5 == "ALFAROMEO") {
                try {
                    CockPit = Image.createImage("/Other/PanelF.jpg");
                }
                catch (IOException e) {}
        	}
        	if (UCar5 == "BMW") {
                try {
                    CockPit = Image.createImage("/Other/PanelB.jpg");
                }
                catch (IOException e) {}
        	}
        	if (UCar5 == "CELICA") {
                try {
                    CockPit = Image.createImage("/Other/PanelF.jpg");
                }
                catch (IOException e) {}
        	}

            // Fresh engine and checkpoint state for the new race; GameState 3 starts the race
            // loop.
            Gear = 0;
            RPM = 900;
            BufferSpeed = 0;
            Speed = 0;
            StuntSw = 0;
            OpCarRot = 0;
            camRot = 0;
            CP = 0;
            GameState = 3;

            // In multiplayer the host starts in the 1150 slot and the client in the 1300 slot,
            // each placing the other in the remaining slot.
            if (MULTI == "SGO") {
                ((Transformable) Cam).setTranslation(1150.330F, -1050F, 17.5F);
                ((Transformable) OpCar).setTranslation(1300.330F,-1050F, 17.5F);
            }

            if (MULTI == "CGO") {
                ((Transformable) OpCar).setTranslation(1150.330F, -1050F, 17.5F);
                ((Transformable) Cam).setTranslation(1300.330F,-1050F, 17.5F);
            }

            // The client sends one batch of six values here. The host's first SERVERRX read takes
            // it, and after that each side reads before it writes.
            if (MULTI == "CGO") {
                String IS = null;
                IS = "";
                IS = IS + C[0];
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                } catch (Exception e) {}
                IS = "";
                IS = IS + C[1];
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                } catch (Exception e) {}
                IS = "";
                IS = IS + C[2];
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                } catch (Exception e) {}
                IS = "";
                IS = IS + CP;
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                } catch (Exception e) {}
                IS = "";
                IS = IS + camRot;
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                } catch (Exception e) {}
                IS = "";
                IS = IS + 1;
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                } catch (Exception e) {}
            }

		}

		/**
		 * Sets up the town camera. postRotate adds to the camera's current orientation, which each
		 * area screen replaces with setOrientation right after.
		 */
		public void M3G() {
            Cam = (Camera)Town.find(CAMERA_ID);
            Town.setActiveCamera(Cam);
            float ar = (float) getWidth() / (float) getHeight();
            Cam.setPerspective(60.0F, ar, 0.1F, FOV);
            ((Transformable) Cam).postRotate(180.0F, 0.0F, 1.0F, 0.0F);
            ((Transformable) Cam).postRotate(20.0F, -1.0F, 0.0F, 0.0F);
            if (LI1 == 0) {
                LI1 = 1;
                WLight = new Light();
                WLight.setMode(Light.AMBIENT);
                WLight.setIntensity(1.0F);
                Town.addChild(WLight);
            }


        }
        
        /**Per-frame race update: engine, gearbox, steering, collisions and checkpoints**/
        public void Race(){
            ((Transformable)Cam).getTranslation(C);
            ((Transformable)OpCar).getTranslation(OC);
            /*Engine sound*/
            int KP=0;
            // ENG mode picks one engine clip per call from the keys and revs: 1 turbo, 2 NA or
            // plain engine, 3 slowing down or shifting down, 4 idle.
            int SFXM=0;
            if(SFX=="ENG"){
            if(key==-1&Turbo>0){SFXM=1;}
            if(key==-1&NA>0){SFXM=2;}
            if(key==-1&NA<1&Turbo<1){SFXM=2;}
            
            if(key==-5&Turbo>0){SFXM=1;}
            if(key==-5&NA>0){SFXM=2;}
            if(key==-5&NA<1&Turbo<1){SFXM=2;}
            
            if(key==KEY_STAR){SFXM=3;}
            if(key==0&RPM>2000){SFXM=3;}
            if(key==0&RPM<950){SFXM=4;}
            
            // A clip starts only while its player is PREFETCHED, so a clip in any other state
            // is left alone each frame.
            if(SFXM==1&ETU.getState()==Player.PREFETCHED){try{ETU.start();}catch(Exception e){}}
            if(SFXM==2&ENAU.getState()==Player.PREFETCHED){try{ENAU.start();}catch(Exception e){}}
            if(SFXM==3&ED.getState()==Player.PREFETCHED){try{ED.start();}catch(Exception e){}}
            if(SFXM==4&E900.getState()==Player.PREFETCHED){try{E900.start();}catch(Exception e){}}
            
            }
            /*Falling under terrain fix*/
            if(C[2]<-30){((Transformable)Cam).setTranslation(1150.33f,-1150f,17.5f);}
            /*Auto Shift*/
            if(AT=="ON"){
               // Auto shift: from neutral into first above 950 RPM, back to neutral below 2000 in
               // first, up above 7000, down below 2000. Up and down shifts go through KP, so the
               // GearD latch applies to them.
               if(RPM>950&Gear==0){GearD=0;Gear=1;}
               if(RPM<2000&Gear==1){GearD=0;Gear=0;}
               if(RPM>7000&Gear<6){GearD=0;KP=KEY_NUM7;}
               if(RPM<2000&Gear>0){GearD=0;KP=KEY_STAR;}
            }
            
            // Manual shift keys override the KP chosen by the auto shifter above, and the shift
            // lines below use it in this same frame.
            if(key==KEY_NUM7){KP=KEY_NUM7;}
            if(key==KEY_STAR){KP=KEY_STAR;}
            // Throttle adds SpUpStep less a sixth of it per gear: 20 in third adds 20 - 10 = 10.
            // It also takes reverse speed off.
            if(key==-1&StuntSw==0){RPM=RPM+SpUpStep;RPM=RPM-(SpUpStep/6)*Gear;BSpeed=BSpeed-0.5f;GearD=0;}
            // An upshift drops RPM by a third (6000 to 4000); a downshift adds a third (3000 to
            // 4000).
            if(KP==KEY_NUM7&Gear<6&GearD==0){Gear=Gear+1;RPM=RPM-RPM/3;GearD=1;}
            if(KP==KEY_STAR&Gear>0&GearD==0){Gear=Gear-1;RPM=RPM+RPM/3;GearD=1;}
            if(Gear<0){Gear=0;}
            if(Gear>6){Gear=6;}
            if(RPM>8000){RPM=8000;}
            if(RPM<900&Gas>0.5f){RPM=900;}
            // Target speed is RPM times gear over 750, so 3000 RPM in third gives 12.
            if(Gear>0&RPM>910){BufferSpeed=(RPM*Gear)/750;}
            if(Gear<1&Speed>0){BufferSpeed=BufferSpeed-0.1f;}
            if(RPM<910){BufferSpeed=BufferSpeed-0.1f;}
            if(Speed<BufferSpeed){Speed=Speed+0.5f;}
            if(Speed>BufferSpeed){Speed=Speed-1;}
            // In neutral with no key held, the revs fall by 100 per call.
            if(RPM>900&key==0&Gear<1){RPM=RPM-100f;}
            /** Turbo and NA control **/
            if(key==-1&StuntSw==0&Turbo==1&Gear>0){RPM=RPM+SpUpStep/4;}
            if(key==-1&StuntSw==0&Turbo==2&Gear>0){RPM=RPM+SpUpStep/2;}
            if(key==-1&StuntSw==0&Turbo==3&Gear>0){RPM=RPM+SpUpStep;}
            if(key==-1&StuntSw==0&NA==1&Gear>0){RPM=RPM+SpUpStep/8;}
            if(key==-1&StuntSw==0&NA==2&Gear>0){RPM=RPM+SpUpStep/4;}
            if(key==-1&StuntSw==0&NA==3&Gear>0){RPM=RPM+SpUpStep/2;}
            // Fire spends NOS for a burst of revs. NOS has a floor of 10, so the test for more
            // than 10 stops the burst once it is empty.
            if(key==-5&NA==1&NOS>10){RPM=RPM+SpUpStep*2;NOS=NOS-4f;}
            if(key==-5&NA==2&NOS>10){RPM=RPM+SpUpStep*3;NOS=NOS-5f;}
            if(key==-5&NA==3&NOS>10){RPM=RPM+SpUpStep*4;NOS=NOS-6f;}
            if(key==-5&Turbo==1&NOS>10){RPM=RPM+SpUpStep*3;NOS=NOS-9f;}
            if(key==-5&Turbo==2&NOS>10){RPM=RPM+SpUpStep*5;NOS=NOS-10f;}
            if(key==-5&Turbo==3&NOS>10){RPM=RPM+SpUpStep*8;NOS=NOS-11f;}
            if(NA>0&Turbo>0){Turbo=0;NA=1;}
            // Fuel drains with RPM, so 5200 RPM uses 0.01 per frame. Once Gas is below 2, the next
            // line but one stalls the engine and pins Gas at 2.
            if(RPM>0){Gas=Gas-RPM/520000;}
            if(Gas<2){RPM=0;Gas=2;}
            if(NOS<10){NOS=10f;}
            // Braking wears the brakes down to 0, where braking does nothing, but not below.
            if(key==-2&StuntSw==0&Gear>0){BrStep=Math.max(0,BrStep-0.1f);GearD=0;RPM=RPM-BrStep;
            if(Speed<0.1f){BSpeed=BSpeed+0.3f;}
            }
            // In neutral the brake takes BrStep straight off Speed, so a new first car with 120
            // stops at once.
            if(key==-2&StuntSw==0&Gear<1){BrStep=Math.max(0,BrStep-0.1f);GearD=0;Speed=Speed-BrStep;
            if(Speed<0.1f){BSpeed=BSpeed+0.3f;}
            }
            // Any reverse motion forces neutral.
            if(BSpeed>0){Gear=0;}
            /**Steering**/
            if(key==-3&Speed>0&StuntSw==0){RAccL=RAccL+StStep;LRA="L";}
            // Steering builds the turn rate only while the car is moving and on the ground; in
            // reverse, left and right swap.
            if(key==-4&Speed>0&StuntSw==0){RAccR=RAccR+StStep;LRA="R";}
            /**Reverse steering**/
            if(key==-3&BSpeed>0&StuntSw==0){RAccR=RAccR+StStep;LRA="R";}
            if(key==-4&BSpeed>0&StuntSw==0){RAccL=RAccL+StStep;LRA="L";}
            /**Speed limits**/
            if(Speed>MaxSpeed){Speed=MaxSpeed;}
            // Reverse speed is capped at 5 and each turn rate at StML.
            if(BSpeed>5){BSpeed=5;}
            if(RAccL>StML){RAccL=StML;}
            if(RAccR>StML){RAccR=StML;}
            if(Speed<0){Speed=0;}
            if(BSpeed<0){BSpeed=0;}
            
            
            /**Record handler**/
            if(MechA=="REC"&MULTI=="OFF"){rec();}
            // Only single-player races are recorded; the first call arms RECA.
            if(MechA=="RECA"&MULTI=="OFF"){rec();}
            /**Speed to distance**/
            if(Speed>0){
                ((Transformable)Cam).translate(-Speed*(float)camSine,Speed*(float)camCosine, 0);CSw=1;}
                
                
            // Coasting in gear drops RPM by a 500th per call, or a 300th while steering; in
            // neutral, Speed falls by 0.1.
            if(Speed>0&key==0&Gear>0){RPM=RPM-(RPM/500);}
            if(Speed>0&key==-3&Gear>0){RPM=RPM-(RPM/300);}
            if(Speed>0&key==-4&Gear>0){RPM=RPM-(RPM/300);}
            if(Speed>0&key==0&Gear<1){Speed=Speed-0.1f;}
            if(Speed>0&key==-3&Gear<1){Speed=Speed-0.1f;}
            if(Speed>0&key==-4&Gear<1){Speed=Speed-0.1f;}
            if(Speed<0){Speed=0;}
            if(BSpeed>0){
                ((Transformable)Cam).translate(BSpeed*(float)camSine,-BSpeed*(float)camCosine, 0);CSw=2;}
                
            // Reverse speed fades by 0.05 per call.
            if(BSpeed>0){
                BSpeed=BSpeed-0.05f;}
                if(BSpeed<0){BSpeed=0;}
                
            /**Front collision probe**/
            // A ray that hits nothing reads as far away; Ray then still holds an older pick.
            boolean Hit=myWorld.pick(-1, 0.5f, 0.5f,Cam, Ray );
            float PDist=Hit?Ray.getDistance():Float.MAX_VALUE;
            // With u at 20, a front hit closer than 20/1200 of the pick distance marks a collision
            // in the direction the car was moving.
            if(PDist*1200<u&CSw==1){CSw=3;}
            if(PDist*1200<u&CSw==2){CSw=4;}
            
            // Forward collision: the car is pushed back by twice its step, top speed wears by
            // 0.05, a turn of 6 is forced and RPM drops by a 25th.
            if(CSw==3){
                ((Transformable)Cam).translate(2*Speed*(float)camSine,2*-Speed*(float)camCosine,0);MaxSpeed=MaxSpeed-0.05f;
                if(RAccL>0){RAccL=6;}
                if(RAccR>0){RAccR=6;}
                if(RAccL<0.1f&RAccR<0.1f&LRA=="L"){RAccL=6;}
                if(RAccL<0.1f&RAccR<0.1f&LRA=="R"){RAccR=6;}
                if(Speed>0&Gear>0){RPM=RPM-(RPM/25);}
                if(Speed>0&Gear<1){Speed=Speed-1;}
                }
            // Reverse collision: the car is pushed forward, stopped, and put in first gear at 1500
            // RPM.
            if(CSw==4){
                ((Transformable)Cam).translate(-2*BSpeed*(float)camSine,2*BSpeed*(float)camCosine,0);
                CSw=0;BSpeed=0;Gear=1;RPM=1500;
                }
            // CSw is cleared so the next call starts fresh.
            CSw=0;
            // Turns apply the rate and then decay it by 0.5; camRot keeps the running total.
            if(RAccL>0){
                camRot+=RAccL;
                ((Transformable)Cam).postRotate(RAccL,0.0f, 1.0f,0f);
            RAccL=RAccL-0.5f;}
            if(RAccR>0){
                camRot-=RAccR;
                ((Transformable)Cam).postRotate(RAccR,0.0f,-1.0f,0f);
                RAccR=RAccR-0.5f;}
             /**Ground probe: keeps the car on the terrain, flags airborne stunts**/
            Hit=myWorld.pick(-1, 0.5f, 2.0f,Cam, Ray );
            float PDist2=Hit?Ray.getDistance():Float.MAX_VALUE;
            StuntSw=0;
            // Too close to the ground lifts the car by Speed/2+1. Too far drops it by 9 and sets
            // StuntSw, which blocks throttle, brake and steering on the next call.
            if(PDist2*1800<u){((Transformable)Cam).translate(0,0,Speed/2+1);}
            if(PDist2*1800>u+1){((Transformable)Cam).translate(0,0,-9);StuntSw=1;}
            
            // The next call and play() take their sines from the updated headings.
            double rads=Math.toRadians(camRot);
            camSine = Math.sin(rads);
            camCosine= Math.cos(rads);
            
            double OCrads=Math.toRadians(OpCarRot);
            OpCarSine = Math.sin(OCrads);
            OpCarCosine= Math.cos(OCrads);
            
            // The dial shows 8 times the moving speed.
            if(Speed>0){DSpeed=Speed*8;}
            if(BSpeed>0){DSpeed=BSpeed*8;}
            if(Speed==0&BSpeed==0){DSpeed=0;}
            
            // Any race step enables the home-screen replay.
            REPLAY=1;
            
            /**Map bounds**/
            //HS
            if(Race=="HS"){
                // Map bounds put the car back 10 inside the edge it crossed.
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
                // Single race: the far zone sets CP to 1, and reaching the finish area with CP at
                // 1 wins.
                if(C[0]<-4400&C[1]>3688){CP=1;}
                if(C[0]>920&C[1]>-1000&C[1]<-500&CP==1){
                            // MaxREC is cut to the cursor so a replay stops where the race ended.
                            // Each finish wears the car and raises the repair cost by UCP/25.
                            MaxREC=RTC-10;CP=2;
                            State="WIN";Mech="";MechA="";GameState=2;
                            //removing car object and light
                            GScene.removeChild(OpCar);myWorld.removeChild(OpCar);myWorld.removeChild(WLight);
                            //calculated leveling
                            UCRV=UCRV+((UCP/25));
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
                            GScene.removeChild(OpCar);myWorld.removeChild(OpCar);myWorld.removeChild(WLight);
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
                            GScene.removeChild(OpCar);myWorld.removeChild(OpCar);myWorld.removeChild(WLight);
                            //calculated leveling
                            UCRV=UCRV+((UCP/25));
                            MaxSpeed=MaxSpeed-1f;
                            SpUpStep=SpUpStep-0.5f;
                            BrStep=BrStep-10f;
                            StStep=StStep-0.1f;
                            this.repaint();}}
            
            // # pauses a single-player race.
            if(key==KEY_POUND&MULTI=="OFF"){GameState=4;}
            
			//CHECK POINTS FOR MULTIPLAYER
			if(MULTI=="SGO"||MULTI=="CGO"){
			//HS
            if(MULTI=="SGO"||MULTI=="CGO"){
                // In multiplayer the HS checkpoints are used whatever the race, and CP goes 0 to 4
                // over two laps. They are updated before the exchange below, so the peer learns of
                // checkpoint 4 before the session closes.
                if(C[0]<-4400&C[1]>3688&CP==0){CP=1;}
                if(C[0]>920&C[1]>-1000&C[1]<-500&CP==1){CP=2;}
                if(C[0]<-4400&C[1]>3688&CP==2){CP=3;}
                if(C[0]>920&C[1]>-1000&C[1]<-500&CP==3){CP=4;}}
				
            
                
            }
            /**Data received in multiplayer**/
            if(MULTI=="SGO"){SERVERRX();}
            // Each Race() call exchanges one batch with the peer, three per paint.
            if(MULTI=="CGO"){CLIENTRX();}
			//WHEELS
			if(MULTI=="SGO"||MULTI=="CGO"){
				((Transformable)BTyres).postRotate(10,-1,0,0);
				((Transformable)FTyres).postRotate(10,-1,0,0);
			}
			//MULTI SND
			if(key==KEY_POUND&(MULTI=="SGO"||MULTI=="CGO")){GameState=5;key=0;
				// Each value goes out as one length byte and then its text bytes, in the order x,
				// y, z, CP, camRot, "2". The reader must use the same order, a length over 255
				// would not fit in the byte, and write failures are silently skipped. Clearing key
				// sends the pause once, not on every Race() call of the paint.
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
    /* Save game state to the record store, one record per value */
        public void SaveGame()
            {
            // The store is deleted and created again so record IDs start at 1 and match readRMS
            // item numbers; the write order below must keep step with those items.
            BurnIt.this.deleteRMS();
            BurnIt.this.openRMS();
            BurnIt.this.writeRMS(""+BurnIt.this.Cash);
            BurnIt.this.writeRMS(""+BurnIt.this.USC5);
            // writeRMS cuts text longer than 9 bytes, so a name keeps at most 9 bytes.
            BurnIt.this.writeRMS(""+BurnIt.this.UID5);
            BurnIt.this.writeRMS(""+BurnIt.this.UCarState);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar5);
            BurnIt.this.writeRMS(""+BurnIt.this.MaxSpeed);
            BurnIt.this.writeRMS(""+BurnIt.this.SpUpStep);
            BurnIt.this.writeRMS(""+BurnIt.this.BrStep);
            BurnIt.this.writeRMS(""+BurnIt.this.StML);
            BurnIt.this.writeRMS(""+BurnIt.this.StStep);
            BurnIt.this.writeRMS(""+BurnIt.this.Turbo);
            BurnIt.this.writeRMS(""+BurnIt.this.NA);
            BurnIt.this.writeRMS(""+BurnIt.this.DMaxSpeed);
            BurnIt.this.writeRMS(""+BurnIt.this.DSpUpStep);
            BurnIt.this.writeRMS(""+BurnIt.this.DBrStep);
            BurnIt.this.writeRMS(""+BurnIt.this.DStML);
            BurnIt.this.writeRMS(""+BurnIt.this.DStStep);
            BurnIt.this.writeRMS(""+BurnIt.this.DTurbo);
            BurnIt.this.writeRMS(""+BurnIt.this.DNA);
            BurnIt.this.writeRMS(""+BurnIt.this.Day);
            BurnIt.this.writeRMS(""+BurnIt.this.H);
            BurnIt.this.writeRMS(""+BurnIt.this.M);
            BurnIt.this.writeRMS(""+BurnIt.this.S);
            BurnIt.this.writeRMS(""+BurnIt.this.USC1);
            BurnIt.this.writeRMS(""+BurnIt.this.USC2);
            BurnIt.this.writeRMS(""+BurnIt.this.USC3);
            BurnIt.this.writeRMS(""+BurnIt.this.USC4);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar1);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar2);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar3);
            BurnIt.this.writeRMS(""+BurnIt.this.UCar4);
            BurnIt.this.writeRMS(""+BurnIt.this.HSL);
            BurnIt.this.writeRMS(""+BurnIt.this.HSM);
            BurnIt.this.writeRMS(""+BurnIt.this.HSH);
            BurnIt.this.writeRMS(""+BurnIt.this.SPL);
            BurnIt.this.writeRMS(""+BurnIt.this.SPM);
            BurnIt.this.writeRMS(""+BurnIt.this.SPH);
            BurnIt.this.writeRMS(""+BurnIt.this.FRL);
            BurnIt.this.writeRMS(""+BurnIt.this.FRM);
            BurnIt.this.writeRMS(""+BurnIt.this.FRH);
            // Floats are written in Float.toString form, for example 100.0.
            BurnIt.this.writeRMS(""+BurnIt.this.Gas);
            BurnIt.this.writeRMS(""+BurnIt.this.NOS);
            BurnIt.this.writeRMS(""+BurnIt.this.EMA);
            BurnIt.this.writeRMS(""+BurnIt.this.EMB);
            BurnIt.this.writeRMS(""+BurnIt.this.EMC);    
            BurnIt.this.writeRMS(""+BurnIt.this.MS);
            BurnIt.this.writeRMS(""+BurnIt.this.MSR);
            BurnIt.this.writeRMS(""+BurnIt.this.MR);
            BurnIt.this.writeRMS(""+BurnIt.this.TCSR);
            BurnIt.this.writeRMS(""+BurnIt.this.TCR);
            BurnIt.this.writeRMS(""+BurnIt.this.NA1);
            BurnIt.this.writeRMS(""+BurnIt.this.NA2);
            BurnIt.this.writeRMS(""+BurnIt.this.NA3);
            BurnIt.this.writeRMS(""+BurnIt.this.T1);
            BurnIt.this.writeRMS(""+BurnIt.this.T2);
            BurnIt.this.writeRMS(""+BurnIt.this.T3);
            BurnIt.this.writeRMS(""+BurnIt.this.UCP);
            BurnIt.this.writeRMS(""+BurnIt.this.UCRV);
            BurnIt.this.writeRMS(""+BurnIt.this.Cheat);
            BurnIt.this.writeRMS(""+BurnIt.this.CTSM);
            BurnIt.this.writeRMS(""+BurnIt.this.USlot);
            BurnIt.this.closeRMS();
            } //End Write to RMS        
    }
     /***************************** CANVAS END ***********************************/
}
/******************************** MAIN MIDLET END **************************************/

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


/**
 * The main MIDlet. As a DiscoveryListener it also receives Bluetooth discovery callbacks, so its
 * shared fields can be touched from those callbacks as well as from the canvas.
 */
public class BurnIt extends MIDlet implements DiscoveryListener{
    
    Runtime SYS = Runtime.getRuntime();
    
    //Carregador Resources
    public InputStream is = null;
    public StringBuffer sb = new StringBuffer();
    public int chr;
    
    //Reredes
    public float [] i = new float [16000];
    public int rt;
    public int FIOSw;
    public int MaxREC;
    
    //Mundos
    public Graphics3D My3D = Graphics3D.getInstance();
    public World myWorld = null;
    public World Town = null;
    
    //Luzes
    public Graphics g;
    public Light WLight = null;
    public int LI1 = 0;
    public int LI2 = 0;
    
    //Camera Config
    public float FOV = 2000.0f;
    public float u;
    public float lk;
    
    //Camad
    static final int CAMERA_ID = 10;
    private Camera Cam = null;
    
    //RAY
    public RayIntersection Ray = new RayIntersection();
    
    //Int Carro
    public String car = "/Cars/CELICA.m3g";
    public String Race = "/Races/RaceC.m3g";
    public String AI = "/AIs/";
    
    //Dados de Mod
    public float camRot = 0;
    public double camSine = 0;
    public double camCosine = 0;
    
    //Dados do Adversario
    public float OpCarRot = 0;
    public double OpCarSine = 0;
    public double OpCarCosine = 0;
    
    //Buffer teclas
    // Key
    int keyCode;
    public int key;
    public int Temp;
    public int TVar1;
    public int TVar2;
    public int Par;
    public int Cheat = 0;
    public int CSw;
    
    // FPS Option
    public int RTD;
    public int RTV;
    public int RenD;
    public float FRTV;
    
    //Random
    public Random RND = new Random();
    
    //Cam Vewer
    public int Width;
    public int Height;
    
    //Carro
    public float BufferSpeed;
    public float Speed;
    public float BSpeed;
    public float RAccL;
    public float RAccR;
    public float DSpeed;
    public float RPM;
    public float Gear;
    public float GearD;
    public float[] C = new float[3];
    public float[] BC = new float[3];
    public int StuntSw;
    public int Lap;
    public int CP;
    public String LRA;
    public String Mech;
    public String MechA;
    
    //GameStatus
    public String State = "MIDSTART";
    public int GameState = 1;
    public int Render = 0;
    public Image CockPit;
    /**
     * All 120 slots stay null until an image is loaded into them.
     */
    public Image[] MenuImage = new Image[120];
    public int MenuSel;
    public int ColA;
    public int ColB;
    public int ColC;
    public float MCR;
    public float MCRSw;
    
    //Status do Player
    public int Day;
    public int H;
    public int M;
    public int S;
    public int Cash;
    public String UID1;
    public String UID2;
    public String UID3;
    public String UID4;
    public String UID5;
    
    public int USC1;
    public int USC2;
    public int USC3;
    public int USC4;
    public int USC5;
    public String UCar1;
    public String UCar2;
    public String UCar3;
    public String UCar4;
    public String UCar5;
    
    public int UCarState = 0;
    
    public int HSL;
    public int HSM;
    public int HSH;
    
    public int SPL;
    public int SPM;
    public int SPH;
    
    public int FRL;
    public int FRM;
    public int FRH;
    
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
    public String AT;
    
    //Status press/sel
    public String Name;
    public String SelRace;
    
    public int CLS;
    public int MPEC;
    public int USlot;
    
    //ModelOpCar
    public Group OpCar = null;

    //ModelosSemPre
    public Mesh BTyres = null;
    public Mesh FTyres = null;
    
    //CamOpCar
    public float[] OC = new float[3];
    public float[] OCO = new float[4];
    
    //Rec
    public float[] REC = new float[16000];
    public int RTC;
    public int OCP;
    
    //Competicao
    public String OppName;
    public String OppCar;
    public float MaxSpeed;
    public float SpUpStep;
    public float BrStep;
    public float StML;
    public float StStep;
    public float Turbo;
    public float NA;
    public float Gas;
    public float NOS;
    
    public float DMaxSpeed;
    public float DSpUpStep;
    public float DBrStep;
    public float DStML;
    public float DStStep;
    public float DTurbo;
    public float DNA;
    
    /**
     * Fixed capacity of 40000 values; indexes from 40000 up throw ArrayIndexOutOfBoundsException.
     */
    public float[] REREC = new float[40000];
    public int RERTC;
    public int REPLAY;
    
    //ModeloDoUsuario
    public Group UCar = null;
    
    //CargaZa
    public Group GScene = null;
    public Group HSR = null;
    public Group SPR = null;
    public Group FRR = null;
    public Group Load = null;
    
    //ModosCar Editados
    public int EMA;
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
    
    public int UCRV;
    
    //PlayerVals
    public int GasPrice;
    public int NosPrice;
    public int UCP;
    
    //LobbyInfo
    public int WinCash;
    public int WinSc;
    public String UPL1;
    public String UPL2;
    public String UPL3;
    public String UPL4;
    public String UPL5;
        
    //MPInfo
    public int hpp = 0;
        
    
    public int CTSM;
    
    private Draw Screen;
    public InputStream Data;
    
    public String Type;
    public String wave;
    
    public Player Mp1;
    public Player E900;
    public Player ETU;
    public Player ENAU;
    public Player ED;
    
    public int ARPM;
    
    public int File;
    
    
    //Desenha
    public static class Draw extends Canvas {
        private BurnIt aMid;
        public int RType;
        public int AIEx;
        public int CCT;
        public float HOC;
        public int CDFC;
        private final BurnIt owner;

        /**
         * owner receives key state and bMid is kept as aMid; they are separate parameters and need
         * not be the same instance.
         */
        public Draw (final BurnIt owner, BurnIt bMid){
            this.owner = owner;
            
            CCT = 1;
            HOC = 3000;
            CDFC = 1;
            aMid = bMid;
            
        }
        
        
      // Jogador digitou uma tecla
        public void keyPressed (int keyCode) {
        // Only the latest code is kept. Negative values are device-specific game and soft keys,
        // while positive values are character codes.
        owner.key = keyCode;
        
        if (owner.key == -1) {
        }
        if (owner.key == -2) {
        }
        if (owner.key == -3) {
        }
        if (owner.key == -4) {
        }
        
        repaint();
        
    }
    
    // Chamado apos soltar o botao
    public void keyReleased(int keyCode) {
        
        
        // Any release resets the code to 0, meaning no key. With two keys held, releasing one also
        // clears the code of the other.
        owner.key = 0;
        
        
        // Redraw so the cleared key state shows at once.
        repaint();
    }
    }
}

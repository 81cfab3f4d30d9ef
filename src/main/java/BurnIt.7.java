import java.io.IOException;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transformable;
import javax.microedition.m3g.World;
import javax.microedition.midlet.MIDlet;

public class BurnIt extends MIDlet implements DiscoveryListener {

    public class Draw extends Canvas {
        public int RType;
        public int AIEx;

		public void WorldInit() {
			// Messages are exchanged as a length byte followed by the text bytes
			if (MULTI == "SGO") {
			  String IS = null;

		        try {
		            // The length is one byte, so each message is at most 255 bytes. If the stream
		            // has ended, read() returns -1, new byte[-1] throws, and SRXD keeps its
		            // previous text.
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
			        // truncates it to 3. Numbers outside 1 to 8 leave car unchanged. If SRXD is
			        // null, an exception is thrown here that nothing in this method catches.
			        Double DV = Double.valueOf(SRXD);
			        int CAR = (int) DV.intValue();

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
		        IS = IS + Name;

		        try {
		            // The prefix is the char count and write(int) keeps only its low 8 bits. It
		            // equals the byte count only when every char encodes to one byte and the text
		            // is under 256 chars.
		            output.write(IS.length());
		            output.write(IS.getBytes());
		            output.flush();
		        } catch (Exception e) {}


		        IS = "";

		        // This is sent as text and parsed by the peer as its car number.
		        IS = IS + UCarState;

		        try {
		            output.write(IS.length());
		            output.write(IS.getBytes());
		            output.flush();
		        } catch (Exception e) {}

			}

            if (MULTI == "CGO") {
			  String IS = null;
			  IS = "";
			  IS = IS + Name;

		        try {
		            output.write(IS.length());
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

                Double DV = Double.valueOf(CRXD);
                int CAR = (int) DV.intValue();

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

			if (MULTI == "OFF") {
                car = "/Cars/SMART.m3g";
                OppCar = "SMART";

                // The later checks override the earlier ones, so the highest threshold passed
                // wins. For example, RType 3 with AIEx 60 passes 20 and 55 but not 90, which gives
                // BMW. Any other RType, or AIEx below every threshold, keeps SMART.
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

            // If Race matches none of these, GScene keeps whatever it held before.
            if(Race == "HS") GScene = HSR;
            if(Race == "SP") GScene = SPR;
            if(Race == "FR") GScene = FRR;

            try {
                // A failed load is ignored and Load keeps its earlier group.
                Load = (Group) Loader.load(car)[0];
            }
            catch (Exception e) {}
            OpCar = (Group) ((Object3D) Load).find(60);
            // An M3G node can have only one parent, so the car must be detached from the loaded
            // group before it is added to the scene.
            Load.removeChild((Node)OpCar);
            GScene.addChild((Node)OpCar);

            myWorld = (World) GScene;

            OpCar = (Group)((Object3D) myWorld).find(60);
            BTyres = (Mesh)((Object3D) myWorld).find(20);
            FTyres = (Mesh)((Object3D) myWorld).find(40);

            ((Transformable)OpCar).setTranslation(1300.330F,-1050F, 17.5F);
            ((Transformable) OpCar).setOrientation(0F, 0F, 0F, 1F);
            ((Transformable)OpCar).setScale(1.9F, 1.9F, 1.9F);

            Cam = (Camera)((Object3D) myWorld).find(10);
            myWorld.setActiveCamera(Cam);
            ((Transformable)Cam).setTranslation(1150.330F, -1050F, 17.5F);
            ((Transformable) Cam).setOrientation(180.5877517529749F, -0.0051131052600941F,  0.70598872829967F, 0.7082047121510544F);

            // Both sizes are cast to float first. Integer division of 240 by 320 would give 0
            // instead of 0.75.
            float ar = (float) getWidth() / (float) getHeight();
            Cam.setPerspective(60.0F, ar, 0.1F, FOV);

            LI2 = 0;
            if (LI2 == 0) {
                LI2 = 1;
                WLight = new Light();
                WLight.setMode(Light.AMBIENT);
                WLight.setIntensity(1.0F);
                ((Group) myWorld).addChild((Node) WLight);
            }


            ((Node)Cam).setPickingEnable(true);

            // Cars share panels, for example MERCEDES and BMW both use PanelB. An unmatched UCar5
            // leaves CockPit unchanged.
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

            Gear = 0;
            RPM = 900;
            BufferSpeed = 0;
            Speed = 0;
            StuntSw = 0;
            OpCarRot = 0;
            camRot = 0;
            CP = 0;
            GameState = 3;

            // The server starts at the 1150 spot and the client at the 1300 spot, each placing the
            // opponent at the other spot, so both devices show the same grid.
            if (MULTI == "SGO") {
                ((Transformable) Cam).setTranslation(1150.330F, -1050F, 17.5F);
                ((Transformable) OpCar).setTranslation(1300.330F,-1050F, 17.5F);
            }

            if (MULTI == "CGO") {
                ((Transformable) OpCar).setTranslation(1150.330F, -1050F, 17.5F);
                ((Transformable) Cam).setTranslation(1300.330F,-1050F, 17.5F);
            }

            // Six length-prefixed messages are sent in this fixed order, and the receiver must
            // read them in the same order.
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

		public void M3G() {
            Cam = (Camera)((Object3D) Town).find(10);
            Town.setActiveCamera(Cam);
            float ar = (float) getWidth() / (float) getHeight();
            Cam.setPerspective(60.0F, ar, 0.1F, FOV);
            ((Transformable) Cam).postRotate(180.0F, 0.0F, 1.0F, 0.0F);
            ((Transformable) Cam).postRotate(20.0F, -1.0F, 0.0F, 0.0F);
            // LI1 makes sure the ambient light is added to Town only on the first call.
            if (LI1 == 0) {
                LI1 = 1;
                WLight = new Light();
                WLight.setMode(Light.AMBIENT);
                WLight.setIntensity(1.0F);
                ((Group) Town).addChild((Node) WLight);
            }


        }
	}
}

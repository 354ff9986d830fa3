// A plain stand-in for the browser's applet host (a Java plug-in or appletviewer), which no
// registry serves for Java 17: it reads a page's <applet> tag and hosts the applet in a Frame.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.io.InputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

@SuppressWarnings("removal")
public class AppletViewer extends Frame implements AppletStub, AppletContext{

  HashMap<String, String> params = new HashMap<>();
  URL base;
  Label status = new Label();

  public AppletViewer(String page, Applet applet) throws IOException{
    String html = Files.readString(Path.of(page));
    base = Path.of(page).toUri().toURL();
    Matcher m = Pattern.compile("<param name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(html);
    while(m.find()){params.put(m.group(1), m.group(2));}
    applet.setStub(this);
    applet.setPreferredSize(new Dimension(size(html, "width"), size(html, "height")));
    add(applet);
    add(status, BorderLayout.SOUTH);
    pack();
    applet.setVisible(false); // hidden until started, as a browser does
    setVisible(true);
  }
//---------------------
  static int size(String html, String name){
    Matcher m = Pattern.compile("<applet[^>]* " + name + "=\"(\\d+)\"").matcher(html);
    m.find();
    return Integer.parseInt(m.group(1));
  }
//---------------------
  public static void main(String[] args) throws IOException{
    Applet applet = new jvMiniMapPlus10b();
    new AppletViewer(args[0], applet);
    applet.init();
    applet.setVisible(true);
    applet.start();
  }
//---------------------
  public URL getDocumentBase(){return base;}
  /**
   * Always null in this stub; a browser gives the URL of the directory holding the applet's code.
   */
  public URL getCodeBase(){return null;}
  public String getParameter(String name){return params.get(name);}
  public AppletContext getAppletContext(){return this;}
  public void appletResize(int width, int height){}
//---------------------
  public Image getImage(URL url){
    try{return ImageIO.read(url);}catch(IOException e){return null;}
  }
  public void showStatus(String text){status.setText(text);}
  /**
   * This stub prints the target and URL instead of showing the page in that frame as a browser
   * does; the press test reads that output.
   */
  public void showDocument(URL url, String target){System.out.println(target + " " + url);}
  public void showDocument(URL url){}
  public AudioClip getAudioClip(URL url){return null;}
  public Applet getApplet(String name){return null;}
  public Enumeration<Applet> getApplets(){return null;}
  public void setStream(String key, InputStream stream){}
  public InputStream getStream(String key){return null;}
  public Iterator<String> getStreamKeys(){return null;}
}

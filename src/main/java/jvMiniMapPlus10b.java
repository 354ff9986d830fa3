import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

public class jvMiniMapPlus10b extends Applet{

  Object[] values; //0-background image   1-target window   2-offscreen image   3-int[hovered sector, current sector]
                   //6 and up: per sector int[] coords, link, status text

  public void paint(Graphics g){
    Image img, img2;
    Graphics img2g, sector;
    int i;
    int[] ar, lit;
    int xo;

    img = (Image)values[0];
    img2 = (Image)values[2];
    img2g = img2.getGraphics();

//DrawFirstBackgroundImage

    img2g.setColor(getBackground());
    img2g.fillRect(0, 0, 1000, 1000);
    img2g.drawImage(img, 0, 0, this);

//DrawHighlightedSectors

    lit = (int[])values[3];
    i = 1;
    do{
      if(lit[i] > 0){
        ar = (int[])values[lit[i]];

        xo = 0;
        do{
          sector = img2g.create(ar[xo], ar[xo+1], ar[xo+2], ar[xo+3]);
          sector.fillRect(0, 0, ar[xo+2], ar[xo+3]);
          sector.drawImage(img, -ar[xo+4], -ar[xo+5], this);
          sector.dispose();
          xo = xo + 6;
        }while(xo < 12);

         if(i == 0){
           if(values[lit[i] + 2] == null){
             showStatus((String)values[lit[i] + 1]);}
           else{
             showStatus((String)values[lit[i] + 2]);}
         }
      }
      else{if(i == 0){showStatus("");}}
      i--;
    }while(i >= 0);
    img2g.dispose();

//DRAW_GRAPH

    g.drawImage(img2, 0, 0, null);
  }
//---------------------
  public void update(Graphics g){paint(g);}
//---------------------
  // Reads up to 14 numbers separated by '|'; the text of each field is stored in tar.
  int[] parse(String param, Object[] tar){
    int[] numbers;
    Object[] fields;
    char[] chars;

    int i, m, n;

    numbers = new int[14];
    if(tar == null){fields = new String[14];}else{fields = tar;}
    chars = getParameter(param).toCharArray();
    i = 0;
    m = 0;
    n = 0;

    // running past the end of the value stores the last field
    try{
      do{
        if(chars[i] == '|'){
          i++;
          fields[n] = new String(chars, m, i - m - 1);
          m = i;
          n++;
        }
        else{
          numbers[n] = (numbers[n]*10 + chars[i] - '0');
          i++;
        }
      }while(n < 14);
      return numbers;}
    catch(Exception e){fields[n] = new String(chars, m, i - m);}
    return numbers;
  }
//---------------------
  public void init(){

    try{
      // the applet only runs when a keyed parameter holds the expected value
      char[] p2 = "".toCharArray();
      int p1 = 0;
      do{
        p2[p1] = (char) (68 + p2[p1] - p1%3);
        p1++;
      }while(p1 < 18);

      if (!getParameter(new String(p2, 9, 9)).equals(new String(p2, 0, 9))){return;}
      load();
    }
    catch(Exception e){return;}
  }
//---------------------
  void load(){

    try{
    values = new Object[100];

    values[0] = getImage(getDocumentBase(), getParameter("_img"));
    values[1] = getParameter("_target");
    values[2] = createImage(size().width, size().height);

    char[] sc = new char[1];
    int ind = 6;
    sc[0] = 'a';

    int[] rgb = parse("_bgcolor", null);
    setBackground(new Color(rgb[0], rgb[1], rgb[2]));

    int[] lit = new int[2];
    values[3] = lit;
    String s = getParameter("_this");
    if(s != null){lit[1] = (s.toCharArray()[0] - 'a') * 3 + ind;}

    // reads sectors "a", "b", ... until a parameter is missing
    do{
      String name = new String(sc, 0, 1);	//name of the next sector parameter
      String[] fields = new String[14];
      int[] coords = parse(name, fields);

      values[ind] = coords; //get all sectors coords
      values[ind+1] = fields[12]; //link of the sector
      values[ind+2] = fields[13]; //status text, shown instead of the link when set
      ind = ind + 3;
      sc[0]++;
    }while(true);
    }
    catch(Exception e){return;}
  }
//---------------------
  public boolean handleEvent(Event ev){

    int[] lit = (int[])values[3];
    int hovered = lit[0];
    try{
    int i;

    if(ev.id < Event.MOUSE_DOWN){return false;}
    if(ev.id == Event.MOUSE_DOWN && hovered > 0){
        getAppletContext().showDocument(new URL(getDocumentBase(), (String)values[hovered+1]), (String)values[1]);}
    else if(ev.id < Event.MOUSE_EXIT){

//findTHESectorNumber

    i = 6;
    do{
      int[] ar1 = (int[])values[i];
      if( ev.x <= (ar1[0] + ar1[2]) && ev.x >= ar1[0] && ev.y <= (ar1[1] + ar1[3]) && ev.y >= ar1[1]){break;}
      i = i + 3;}while(i < 100);

    if(i == lit[1]){lit[0] = -1; repaint(); return true;}
    if(i != hovered){lit[0] = i; repaint();}
    return true;
    }
    else if(ev.id == Event.MOUSE_EXIT){lit[0] = -1; repaint();}
    }catch(Exception ex){if(lit[0] != -1){lit[0] = -1; repaint();}}

    return true;
  }
}

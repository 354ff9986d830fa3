/*
 * Runs the jvMiniMapPlus10b applet inside an AppletViewer built from example/index.html, feeds it
 * mouse events and paints it into a 120x80 off-screen image whose pixels the tests check. host()
 * builds a fresh viewer before each test and close() disposes of it after. Every test except the
 * first calls load() before any mouse() call. Status text is read from the viewer's label, and
 * opened links are read from what showDocument prints.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Hosts the applet with the example page; load() stands for the licence check passing.
public class jvMiniMapPlus10bTest{

  /**
   * These are full ARGB values because getRGB reports an alpha of 0xFF even for a TYPE_INT_RGB
   * image.
   */
  static final int YELLOW = 0xFFFFFF00, GREEN = 0xFF3C8C3C, RED = 0xFFC83232;

  jvMiniMapPlus10b applet = new jvMiniMapPlus10b();
  AppletViewer viewer;
  BufferedImage shot = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);

  @Before public void host() throws Exception{viewer = new AppletViewer("example/index.html", applet);}
  @After public void close(){viewer.dispose();}

  // dispatches a mouse event as AWT does, then paints, on the event thread
  void mouse(int id, int x, int y) throws Exception{
    EventQueue.invokeAndWait(() -> {
      // An id of 0 sends no event and only repaints, which is how the first map test paints the
      // initial state.
      if(id != 0){applet.dispatchEvent(new MouseEvent(applet, id, 0, 0, x, y, 0, false));}
      applet.paint(shot.getGraphics());
    });
  }

  @Test public void withoutKeyInitLoadsNothing(){
    applet.init();
    assertNull(applet.values);
  }

  @Test public void showsMapOnBackgroundWithCurrentSectorHighlighted() throws Exception{
    applet.load();
    mouse(0, 0, 0);
    assertEquals(YELLOW, shot.getRGB(2, 75));
    assertEquals(RED, shot.getRGB(60, 60));
    assertEquals(GREEN, shot.getRGB(30, 20));
  }

  @Test public void hoverShowsStatusTextOrLinkAndClears() throws Exception{
    applet.load();
    mouse(MouseEvent.MOUSE_MOVED, 30, 20);
    assertEquals("North-west wing", viewer.status.getText());
    assertEquals(RED, shot.getRGB(10, 50));
    mouse(MouseEvent.MOUSE_MOVED, 90, 20);
    assertEquals("north-east.html", viewer.status.getText());
    // Moving from the linked sector to (60,60) clears the status line and turns (90,20) green
    // again.
    mouse(MouseEvent.MOUSE_MOVED, 60, 60);
    assertEquals("", viewer.status.getText());
    assertEquals(GREEN, shot.getRGB(90, 20));
    mouse(MouseEvent.MOUSE_MOVED, 90, 20);
    // Moving from a sector onto (2,75) must clear the status line.
    mouse(MouseEvent.MOUSE_MOVED, 2, 75);
    assertEquals("", viewer.status.getText());
    mouse(MouseEvent.MOUSE_MOVED, 90, 20);
    mouse(MouseEvent.MOUSE_EXITED, 200, 200);
    assertEquals("", viewer.status.getText());
  }

  @Test public void pressOpensHoveredLinkInTarget() throws Exception{
    applet.load();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    // System.out is swapped so that showDocument's printed line can be captured, and the finally
    // block restores it even when a call throws.
    System.setOut(new PrintStream(out, true));
    try{
      mouse(MouseEvent.MOUSE_PRESSED, 2, 75);
      assertEquals("", out.toString());
      mouse(MouseEvent.MOUSE_MOVED, 90, 20);
      mouse(MouseEvent.MOUSE_PRESSED, 90, 20);
    }finally{System.setOut(stdout);}
    // "main" is the target, followed by the link resolved against the page's file URL, then the
    // line end that println writes.
    assertTrue(out.toString(), out.toString().matches("main file:\\S*/example/north-east\\.html\\R"));
  }
}

/*
 * Pruebas de la ventana Paint tal como G la construye: los menus se disparan con sus propios
 * listeners, el raton con eventos sobre el lienzo n, y los dialogos modales se contestan desde
 * otro hilo. Se leen los pixeles de n.mem.
 */
package as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JColorChooser;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * Each test works on a freshly built window from G and reads back colours from n.mem; the
 * 60-second rule stops a test whose modal dialog is never answered, since menu() would otherwise
 * wait forever.
 */
public class GFrameTest
{
  @Rule
  public Timeout limite = Timeout.seconds(60);
  GFrame f;

  @Before
  public void abrir() throws Exception
  {
    // G is built on the event thread, and only afterwards is the resulting GFrame looked up,
    // because the test keeps no reference to G itself.
    EventQueue.invokeAndWait(() -> new G());
    f = ultimo();
    // Waiting for the event queue to go idle lets the window finish showing before the first menu
    // or mouse event arrives.
    new Robot().waitForIdle();
  }

  @After
  public void cerrar() throws Exception
  {
    EventQueue.invokeAndWait(() -> f.dispose());
  }

  @Test
  public void arrancaGrisYNadaDibujaHastaNuevo() throws Exception
  {
    assertEquals("Paint", f.getTitle());
    assertEquals(800, f.getWidth());
    assertEquals(550, f.getHeight());
    String menus = "";
    for (int i = 0; i < f.getMenuBar().getMenuCount(); i++)
      menus += f.getMenuBar().getMenu(i).getLabel() + " ";
    assertEquals("Programa Lineas Colores Geometricos Spray Ayuda ", menus);
    menu(f.menuLineDraw);
    arrastrar(100, 100, 200, 100);
    // Before New the canvas keeps its starting grey 0x969696, so a drag there must leave that
    // pixel unchanged.
    assertEquals(0x969696, px(150, 100));
    menu(f.menuFileNew);
    assertEquals(0xffffff, px(150, 100));
  }

  @Test
  public void dibujarLinea() throws Exception
  {
    menu(f.menuFileNew);
    menu(f.menuLineDraw);
    raton(MouseEvent.MOUSE_PRESSED, 100, 100);
    raton(MouseEvent.MOUSE_DRAGGED, 150, 150);
    // la vista previa no queda en la imagen
    assertEquals(0xffffff, px(125, 125));
    raton(MouseEvent.MOUSE_RELEASED, 200, 200);
    assertEquals(0, px(150, 150));
  }

  @Test
  public void grosorConVistaPrevia() throws Exception
  {
    menu(f.menuFileNew);
    // The answering thread must be started before the menu call, because opening a modal dialog
    // blocks the invokeAndWait in menu() until the dialog closes.
    contestar(() -> f.ancho, v ->
    {
      mover(f.ancho.w, 9);
      assertEquals(0, f.ancho.box.mem.getRGB(93, 83) & 0xffffff);
      pulsar(f.ancho.cmdOk);
    });
    menu(f.menuLineGrosor);
    menu(f.menuLineDraw);
    arrastrar(100, 100, 300, 100);
    assertEquals(0, px(200, 103));
    assertEquals(0xffffff, px(200, 110));
  }

  @Test
  public void tipoLlegaAlUltimoPatron() throws Exception
  {
    menu(f.menuFileNew);
    contestar(() -> f.t, v ->
    {
      // The scrollbar clamps its value to maximum minus visible amount, so this is the highest
      // value a user can reach.
      mover(f.t.w, f.t.w.getMaximum() - f.t.w.getVisibleAmount());
      pulsar(f.t.cmdOk);
    });
    menu(f.menuLineTipo);
    assertSame(f.t.dash8, f.ds);
    menu(f.menuLineDraw);
    arrastrar(100, 100, 300, 100);
    assertEquals(0, px(103, 100));
    assertEquals(0xffffff, px(108, 100));
  }

  @Test
  public void manoAlzadaContinuaYEnPantalla() throws Exception
  {
    menu(f.menuFileNew);
    menu(f.menuLineAlz);
    arrastrar(10, 10, 50, 50, 90, 10);
    assertEquals(0, px(30, 30));
    assertEquals(0, px(70, 30));
    // el ultimo tramo ya se ve, sin esperar a otro repintado
    Point p = f.n.getLocationOnScreen();
    // Robot reads the real screen rather than mem, which shows the last segment was painted
    // straight away.
    assertEquals(Color.black, new Robot().getPixelColor(p.x + 70, p.y + 30));
  }

  @Test
  public void coloresYFondoUnaVezPorNuevo() throws Exception
  {
    menu(f.menuFileNew);
    elegirColor(f.menuColorFore, Color.red);
    elegirColor(f.menuColorBack, Color.blue);
    assertEquals(0x0000ff, px(400, 300));
    assertFalse(f.menuColorBack.isEnabled());
    menu(f.menuLineDraw);
    arrastrar(100, 100, 200, 100);
    assertEquals(0xff0000, px(150, 100));
    menu(f.menuFileNew);
    assertEquals(0xffffff, px(400, 300));
    assertTrue(f.menuColorBack.isEnabled());
    // cancelar el selector deja el fondo como estaba
    elegirColor(f.menuColorBack, null);
    assertEquals(0xffffff, px(400, 300));
    menu(f.menuSprayMed);
    assertFalse(f.menuColorBack.isEnabled());
  }

  @Test
  public void poligonoContornoYRelleno() throws Exception
  {
    menu(f.menuFileNew);
    contestar(() -> f.f, v ->
    {
      mover(f.f.w, 4);
      assertEquals(0xffffff, f.f.box.mem.getRGB(93, 80) & 0xffffff);
      pulsar(f.f.cmdOk);
    });
    menu(f.menuGeomPoli);
    arrastrar(200, 200, 230, 200, 250, 200);
    assertEquals(0xffffff, px(200, 200));
    // Pixels around the expected outline are combined with a bitwise AND and compared with black.
    assertEquals(0, px(225, 225) & px(226, 225) & px(225, 224));
    contestar(() -> f.f, v ->
    {
      f.f.rel.setState(true);
      f.f.rel.dispatchEvent(new ItemEvent(f.f.rel, ItemEvent.ITEM_STATE_CHANGED, "Relleno",
        ItemEvent.SELECTED));
      assertEquals(0, f.f.box.mem.getRGB(93, 80) & 0xffffff);
      pulsar(f.f.cmdOk);
    });
    menu(f.menuGeomPoli);
    arrastrar(500, 300, 550, 300);
    assertEquals(0, px(500, 300));
    // siete lados no dividen 360: sin vertice de mas junto al primero
    contestar(() -> f.f, v ->
    {
      mover(f.f.w, 7);
      pulsar(f.f.cmdOk);
    });
    menu(f.menuGeomPoli);
    arrastrar(400, 275, 650, 275);
    assertEquals(0, px(640, 275));
    assertEquals(0xffffff, px(646, 261));
  }

  @Test
  public void sprayTresRadios() throws Exception
  {
    MenuItem[] items = {f.menuSprayLar, f.menuSprayMed, f.menuSpraySma};
    int[] radios = {50, 25, 15};
    for (int k = 0; k < 3; k++)
    {
      menu(f.menuFileNew);
      menu(items[k]);
      arrastrar(400, 300, 400, 300);
      // Starting at -1 means that if no pixel changed, the distance fails the lower bound. For the
      // large radius, every sprayed pixel must lie within 50 of the centre and at least one beyond
      // 45.
      double lejos = -1;
      for (int x = 300; x < 500; x++)
        for (int y = 200; y < 400; y++)
          if (px(x, y) != 0xffffff)
            lejos = Math.max(lejos, Math.hypot(x - 400, y - 300));
      assertTrue("radio " + lejos, lejos <= radios[k] && lejos > radios[k] - 5);
    }
  }

  @Test
  public void acercaDe() throws Exception
  {
    contestar(() -> f.in.ventana, v ->
    {
      assertEquals("Acerca de...", f.in.ventana.getTitle());
      assertEquals("Paint", buscar(v, Label.class).getText());
      pulsar(buscar(v, Button.class));
    });
    menu(f.menuHelpAbout);
    assertFalse(f.in.ventana.isVisible());
  }

  @Test
  public void ayudaEnPantalla() throws Exception
  {
    ayuda(f.menuHelpScreen, "Scr.txt");
  }

  @Test
  public void manualDelUsuario() throws Exception
  {
    ayuda(f.menuHelpUserMan, "User.txt");
  }

  // el notepad de prueba (src/test/bin) anota en target/notepad.txt el archivo que recibe
  void ayuda(MenuItem m, String texto) throws Exception
  {
    Path anotado = Paths.get("target/notepad.txt");
    // The stale annotation is deleted first, so only a file written during this run can pass.
    Files.deleteIfExists(anotado);
    menu(m);
    assertEquals(texto, Files.readString(anotado).trim());
    // Files.readString needs Java 11 or later.
    assertFalse(Files.readString(Paths.get(texto)).isBlank());
  }

  @Test
  public void salirYCerrarTerminanConCero() throws Exception
  {
    for (String modo : new String[] {"salir", "cerrar"})
    {
      // Each mode runs in its own JVM, because closing or exiting the program ends the whole
      // process.
      Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), GFrameTest.class.getName(), modo)
        .inheritIO().start();
      // The parent waits up to 30 seconds, longer than the child's 10-second fallback, so a hung
      // child still reports exit code 3 instead of timing out.
      assertTrue(p.waitFor(30, TimeUnit.SECONDS));
      assertEquals(modo, 0, p.exitValue());
    }
  }

  // JVM hija de salirYCerrarTerminanConCero: si no termina con 0, sale con 3
  public static void main(String[] args) throws Exception
  {
    new G();
    GFrame g = ultimo();
    if (args[0].equals("salir"))
      menu(g.menuFileExit);
    else
      EventQueue.invokeAndWait(() -> g.dispatchEvent(new WindowEvent(g, WindowEvent.WINDOW_CLOSING)));
    // If the program exits as expected, System.exit ends this sleep early with code 0; otherwise
    // the sleep runs out and code 3 fails the parent's check.
    Thread.sleep(10000);
    System.exit(3);
  }

  static GFrame ultimo()
  {
    GFrame g = null;
    // Frames disposed by earlier tests are still returned by getFrames, so only displayable ones
    // are kept, and the last match wins.
    for (Frame fr : Frame.getFrames())
      if (fr instanceof GFrame && fr.isDisplayable())
        g = (GFrame)fr;
    return g;
  }

  static void menu(MenuItem m) throws Exception
  {
    // Listeners are called directly on the event thread instead of going through the menu bar.
    // invokeAndWait returns only after every listener has finished, so effects can be checked on
    // the very next line.
    EventQueue.invokeAndWait(() ->
    {
      for (ActionListener l : m.getActionListeners())
        l.actionPerformed(new ActionEvent(m, ActionEvent.ACTION_PERFORMED, m.getLabel()));
    });
  }

  void raton(int id, int x, int y) throws Exception
  {
    // Each event carries button 1 both as the pressed button and in the modifiers, with a click
    // count of 1.
    EventQueue.invokeAndWait(() -> f.n.dispatchEvent(new MouseEvent(f.n, id, 0,
      InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
  }

  // pulsa en el primer punto, arrastra por los demas y suelta en el ultimo
  void arrastrar(int... p) throws Exception
  {
    // Arguments are x, y pairs. For example, arrastrar(400, 300, 400, 300) presses at (400, 300),
    // drags once to (400, 300) and releases there; with three pairs there are two drags.
    raton(MouseEvent.MOUSE_PRESSED, p[0], p[1]);
    for (int i = 2; i < p.length; i += 2)
      raton(MouseEvent.MOUSE_DRAGGED, p[i], p[i + 1]);
    raton(MouseEvent.MOUSE_RELEASED, p[p.length - 2], p[p.length - 1]);
  }

  int px(int x, int y)
  {
    // For TYPE_INT_RGB, getRGB returns an opaque ARGB value; the mask drops alpha, so black reads
    // 0 and white reads 0xffffff.
    return f.n.mem.getRGB(x, y) & 0xffffff;
  }

  // contesta el dialogo modal en el hilo de eventos en cuanto se muestra
  static void contestar(Supplier<Window> ventana, Consumer<Window> respuesta)
  {
    new Thread(() ->
    {
      try
      {
        // The supplier is polled every 50 ms because the dialog field may still be null or the
        // window not yet showing when this thread starts.
        while (ventana.get() == null || !ventana.get().isShowing())
          Thread.sleep(50);
        // The answer runs on the event thread, which keeps pumping events while a modal dialog is
        // open, so this call does not deadlock with the blocked menu() call.
        EventQueue.invokeAndWait(() -> respuesta.accept(ventana.get()));
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    }).start();
  }

  void elegirColor(MenuItem m, Color c) throws Exception
  {
    contestar(() ->
    {
      // The first showing JDialog found is taken as the colour chooser dialog.
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing())
          return w;
      return null;
    }, v ->
    {
      // A null colour closes the dialog as the window's close box would, cancelling the choice;
      // any other colour is set in the chooser and confirmed with the dialog's default button.
      if (c == null)
        v.dispatchEvent(new WindowEvent(v, WindowEvent.WINDOW_CLOSING));
      else
      {
        buscar(v, JColorChooser.class).setColor(c);
        ((JDialog)v).getRootPane().getDefaultButton().doClick();
      }
    });
    menu(m);
  }

  static void mover(Scrollbar s, int valor)
  {
    // setValue fires no AdjustmentEvent, so the event is dispatched by hand. It carries getValue()
    // after clamping, so listeners see the value the scrollbar actually holds.
    s.setValue(valor);
    s.dispatchEvent(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
      AdjustmentEvent.TRACK, s.getValue()));
  }

  static void pulsar(Button b)
  {
    // Dispatching an ActionEvent reaches the button's listeners without needing a real click.
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  static <T> T buscar(Container c, Class<T> clase)
  {
    // The search is depth-first in component order and returns the first match, or null when
    // nothing in the tree matches.
    for (Component k : c.getComponents())
    {
      if (clase.isInstance(k))
        return clase.cast(k);
      T dentro = k instanceof Container ? buscar((Container)k, clase) : null;
      if (dentro != null)
        return dentro;
    }
    return null;
  }
}

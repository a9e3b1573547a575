/*
 * Main drawing window: an 800 by 550 canvas n, menus that pick a tool, and mouse handlers that
 * draw with that tool into n.memg. Each tool menu sets its own mode flag and clears the others,
 * and every tool handler does nothing until Nuevo has set hasnew. The line width an and the dash
 * pattern ds are shared between the Grosor, Tipo and polygon dialogs. These dialogs are modal:
 * each handler primes its dialog, calls show(), and reads the dialog's fields once show() returns.
 * Line and polygon show a preview while dragging and commit on release, while spray and freehand
 * write to n.memg during the drag itself.
 */
package as;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Objects;

import javax.swing.JColorChooser;

public class GFrame extends Frame implements MouseListener,MouseMotionListener
{
  F n       = new F(800,550);
  /**
   * Set only by Nuevo. Every tool, colour and dialog handler except exit, help and about checks it
   * first, so nothing can be drawn before a new canvas exists.
   */
  boolean hasnew        = false;
  /**
   * Mode flags: each tool menu sets one of hasline, haspoly, hasspray or haslineA and clears the
   * other three, so the mouse handlers act for one tool at a time.
   */
  boolean hasline  = false;
  boolean haspoly  = false;
  boolean haspaint  = false;
  boolean hasspray = false;
  boolean haslineA = false;
 public int rs;
  linea a            = new linea();
  lineAlz mm         = new lineAlz();
  Spray s            = new Spray();
  MenuBar menuBar    = new MenuBar();
  Menu menuFile      = new Menu("Programa");
  Menu menuLine  = new Menu("Lineas");
  Menu menuColor    = new Menu("Colores");
  Menu menuGeom     = new Menu("Geometricos");
  Menu menuSpray     = new Menu("Spray");
  Menu menuHelp      = new Menu("Ayuda");
  MenuItem menuFileExit          = new MenuItem("Salir",new MenuShortcut(KeyEvent.VK_X));
  MenuItem menuFileNew          = new MenuItem("Nuevo",new MenuShortcut(KeyEvent.VK_N));
  MenuItem menuLineDraw   = new MenuItem("Dibujar",new MenuShortcut(KeyEvent.VK_L));
  MenuItem menuLineGrosor          = new MenuItem("Grosor");
  MenuItem menuLineTipo          = new MenuItem("Tipo");
  MenuItem menuLineAlz        = new MenuItem("Mano Alzada");
  MenuItem menuColorFore          = new MenuItem("Cambiar Color");
  MenuItem menuColorBack          = new MenuItem("Cambiar Color Fondo");
  MenuItem menuGeomPoli          = new MenuItem("Lados y Tipo");
  MenuItem menuSprayLar          = new MenuItem("Amplio");
  MenuItem menuSprayMed          = new MenuItem("Medio");
  MenuItem menuSpraySma          = new MenuItem("Pequeño");
  MenuItem menuHelpScreen          = new MenuItem("En Pantalla");
  MenuItem menuHelpUserMan          = new MenuItem("Manual del Usuario");
  MenuItem menuHelpAbout          = new MenuItem("Acerca de...");
  /**
   * Each dialog is built once with this frame as owner and modal set to true, then hidden and
   * shown again, so its settings persist between uses.
   */
  WSel ancho           = new WSel(this,true);
  DSel t               = new DSel(this,true);
  PSel f               = new PSel(this,true);
  info in              = new info(this,true);
  /**
   * Centre of the polygon, taken from the mouse press.
   */
  int pxm         = 0;
  int pym         = 0;
  /**
   * Polygon radius, recomputed on every drag event and again on release.
   */
  int radio         = 0;
  /**
   * Line width copied from the Grosor dialog's scrollbar; it stays 0 until that dialog is first
   * used.
   */
  int an;
  /**
   * Dash pattern from the Tipo dialog. A single zero means solid, the same test used by DSel and
   * the polygon handler.
   */
  float[] ds    = {0.0f};

  public GFrame()
  {
      // The background stays grey until Nuevo replaces it with white.
      n.memg.setBackground(new Color(150,150,150));
      n.memg.clearRect(0,0,800,550);
      // The listeners go on n rather than on the frame, so event coordinates are already relative
      // to the canvas.
      n.addMouseListener(this);
      n.addMouseMotionListener(this);
      add(n);

      menuLineTipo.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (hasnew)
          {
            if (!haspaint)
              t.box.memg.setColor(n.memg.getColor());
            t.box.memg.setBackground(n.memg.getBackground());
            // The width must be set before show(), because DSel's paint rebuilds its preview
            // stroke from it.
            t.ancho = an;
            // show() blocks here until the modal dialog is hidden, so the next two lines read the
            // user's final choice.
            t.show();
            ds = t.ds;
            n.memg.setStroke(t.c);
          }
        }
      });
      menuGeomPoli.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (hasnew)
          {
            BasicStroke temp;
            // Same rule as in DSel: BasicStroke cannot use an all-zero dash array, so the solid
            // form is built instead. This stroke only styles the preview in f; the canvas keeps
            // its own stroke.
            if(ds[0] != 0.0f)
              temp = new BasicStroke( an,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND,
                10.0f, ds, 0.0f );
            else
              temp = new BasicStroke( an,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND );

            f.box.memg.setStroke(temp);
            if(!haspaint)
              f.box.memg.setColor(n.memg.getColor());
            f.box.memg.setBackground(n.memg.getBackground());
            // Polygon mode is switched on after the modal dialog closes. f.n and f.fill are read
            // later, in doit, on each drag and release.
            f.show();
            haspoly = true;
            hasline = false;
            haslineA = false;
            hasspray = false;
            // Changing the background clears the whole canvas, so that option is disabled once any
            // tool is chosen; only Nuevo enables it again.
            menuColorBack.disable();
          }
        }
      });
      menuFileExit.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          windowClosed();
        }
      });
      menuColorFore.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (hasnew)
          {
            n.memg.setColor(JColorChooser.showDialog(
              GFrame.this, "Selector de Color", n.memg.getColor()));
            haspaint=false;
          }
        }
      });
      menuColorBack.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (hasnew)
          {
            n.memg.setBackground(Objects.requireNonNullElse(JColorChooser.showDialog(
              GFrame.this, "Selector de Color", n.memg.getBackground()),
              n.memg.getBackground()));
            // The new background appears only when clearRect fills the full 800 by 550 area with
            // it, which also wipes any drawing.
            n.memg.clearRect(0,0,800,550);
            n.rp();
            // The background can be changed only once after each Nuevo.
            menuColorBack.disable();
          }
        }
      });
      menuLineDraw.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (hasnew)
          {
            hasline = true;
            haspoly = false;
            haslineA = false;
            hasspray = false;
            menuColorBack.disable();
          }
        }
      });
      menuLineGrosor.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (hasnew)
          {
            if(!haspaint)
           ancho.box.memg.setColor(n.memg.getColor());
            ancho.box.memg.setBackground(n.memg.getBackground());
            // Passing the current dash pattern lets the width preview show the line as it will be
            // drawn.
            ancho.ds = ds;
            ancho.show();
            // Read after the modal show() returns. an is kept so that the Tipo and polygon
            // handlers can build their strokes at this width.
            n.memg.setStroke(ancho.c);
            an = ancho.w.getValue();
          }
        }
      });
      // Not gated by hasnew, since this handler is what sets it. The mode flags are left
      // unchanged, so a tool chosen earlier stays active on the new canvas.
      menuFileNew.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {

          n.memg.setBackground(Color.white);
          n.memg.clearRect(0,0,800,550);
          n.repaint();
          hasnew = true;
          menuColorBack.enable();
        }
      });
      menuSprayLar.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if(hasnew)
          {
            hasspray=true;
            hasline =false;
            haspoly = false;
            haslineA = false;
            menuColorBack.disable();
            // Spray radius in pixels. Spray draws 10 times this many dots for each drag event, so
            // 500 here.
            s.rs = 50;
          }
        }
      });
      menuSprayMed.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if(hasnew)
          {
            hasspray=true;
            hasline =false;
            haspoly = false;
            haslineA = false;
            menuColorBack.disable();
            // Medium radius: 25 pixels, 250 dots per drag event.
            s.rs =25;
          }
        }
      });
      menuSpraySma.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if(hasnew)
          {
            hasspray=true;
            hasline =false;
            haspoly = false;
            haslineA = false;
            menuColorBack.disable();
            // Smallest radius: 15 pixels, 150 dots per drag event.
            s.rs =15;
          }
        }
      });

      menuLineAlz.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if(hasnew)
          {
            haslineA =true;
            hasspray = false;
            hasline = false;
            haspoly = false;
            menuColorBack.disable();
          }
        }
      });
      menuHelpScreen.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          try
          {
            // exec starts the script and waitFor holds the event thread until the script ends, so
            // the window does not respond in the meantime; any exception is ignored.
            Runtime r=Runtime.getRuntime();
            Process p=r.exec("Scr.bat");
            p.waitFor();
          }
          catch(Exception c)
          {}
        }
      });
      menuHelpUserMan.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          try
          {
            Runtime r=Runtime.getRuntime();
            Process p=r.exec("User.bat");
            p.waitFor();
          }
          catch(Exception c)
          {}
        }
      });
      menuHelpAbout.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          in.ventana.setVisible(true);
        }
      });
    menuFile.add(menuFileNew);
    menuFile.add(menuFileExit);
    menuLine.add(menuLineDraw);
    menuLine.add(menuLineGrosor);
    menuLine.add(menuLineTipo);
    menuLine.add(menuLineAlz);
    menuColor.add(menuColorFore);
    menuColor.add(menuColorBack);
    menuGeom.add(menuGeomPoli);
    menuSpray.add(menuSprayLar);
    menuSpray.add(menuSprayMed);
    menuSpray.add(menuSpraySma);
    menuHelp.add(menuHelpScreen);
    menuHelp.add(menuHelpUserMan);
    menuHelp.add(menuHelpAbout);
    menuBar.add(menuFile);
    menuBar.add(menuLine);
    menuBar.add(menuColor);
    menuBar.add(menuGeom);
    menuBar.add(menuSpray);
    menuBar.add(menuHelp);
    // setSize after pack fixes the frame at 800 by 550, the same size used for the canvas and for
    // its clearRect calls.
    pack();
    setTitle("Paint");
    setMenuBar(menuBar);
    setSize(new Dimension(800,550));
    setResizable(false);
    // Closing the window ends the program through windowClosed, the same path as the Salir menu
    // item.
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e)
      {
        GFrame.this.windowClosed();
      }
    });
  }
  public void mouseClicked(MouseEvent e)
  {

  }

  /**
   * Records the starting point for whichever mode flag is set; nothing is drawn until the mouse is
   * dragged or released.
   */
  public void mousePressed(MouseEvent e)
  {
     if (hasline)
     {
       a.x=e.getX();
       a.y=e.getY();
     }
     if (haspoly)
     {
       pxm=e.getX();
       pym=e.getY();
     }
     if (hasspray)
     {
       s.xx=e.getX();
       s.yy=e.getY();
     }
     if (haslineA)
     {
     mm.pxx=e.getX();
     mm.pyy=e.getY();
     }
  }

  public void mouseReleased(MouseEvent e)
  {
     // The line is drawn into n.memg only here, so the drag previews never persist.
     if (hasline)
     {
     a.x1=e.getX();
     a.y1=e.getY();
     a.dibujar(n.memg);
     n.repaint();
     }
     if (haspoly)
     {
       // The radius is the press-to-release distance, truncated to an int. For example, a press at
       // (100,100) and a release at (130,140) give sqrt(900+1600) = 50.
       radio = (int)Math.sqrt(Math.pow(e.getX()-pxm,2)+
           Math.pow(e.getY()-pym,2));
       doit(f.n,radio,pxm,pym,n.memg);
       n.rp();
     }
  }

  /**
   * For line and polygon, each event first copies n.mem over the screen to erase the previous
   * preview, then draws the shape on the screen graphics only. Spray and freehand draw into n.memg
   * instead, so their marks stay.
   */
  public void mouseDragged(MouseEvent e)
  {
     if (hasline)
     {
       Graphics2D g = (Graphics2D)n.getGraphics();
       // The screen graphics is obtained fresh on each call, so it copies stroke, colour and paint
       // from n.memg to match what the release will commit.
       g.setStroke(n.memg.getStroke());
       g.setColor(n.memg.getColor());
       g.setPaint(n.memg.getPaint());
       g.drawImage(n.mem, 0, 0, n);
       a.x1=e.getX();
       a.y1=e.getY();
       a.dibujar(g);
       g.dispose();
     }
     if (haspoly)
     {
       Graphics2D g = (Graphics2D)n.getGraphics();
       g.setStroke(n.memg.getStroke());
       g.setColor(n.memg.getColor());
       g.setPaint(n.memg.getPaint());
       g.drawImage(n.mem, 0, 0, n);
       radio = (int)Math.sqrt(Math.pow(e.getX()-pxm,2)+
           Math.pow(e.getY()-pym,2));
       doit(f.n,radio,pxm,pym,g);
       g.dispose();
     }
     if (hasspray)
     {
       Graphics2D g = (Graphics2D)n.getGraphics();
       g.setStroke(n.memg.getStroke());
       g.setColor(n.memg.getColor());
       g.setPaint(n.memg.getPaint());
       s.xp=e.getX();
       s.yp=e.getY();
       s.dibujarS(n.memg);
       g.drawImage(n.mem, 0, 0, n);
       g.dispose();
      }
     if (haslineA)
     {
       Graphics2D g = (Graphics2D)n.getGraphics();
       g.setStroke(n.memg.getStroke());
       g.setColor(n.memg.getColor());
       g.setPaint(n.memg.getPaint());
       mm.px=e.getX();
       mm.py=e.getY();
       mm.dibujarAlz(n.memg);
       g.drawImage(n.mem, 0, 0, n);
       g.dispose();
     }
  }

  public void mouseMoved(MouseEvent e)
  {

  }

  public void mouseEntered(MouseEvent e)
  {
    // The cursor is set on the frame whenever the pointer enters n.
    setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
  }

  public void mouseExited(MouseEvent e)
  {

  }

  /**
   * This is not the WindowListener callback of the same name. Salir and the window-closing adapter
   * call it directly, and it ends the JVM with status 0.
   */
  protected void windowClosed()
  {
    System.exit(0);
  }

  /**
   * Builds a regular polygon with nl sides centred on (xm, ym). Its vertices sit at steps of
   * 360/nl degrees, from 0 up to 360 inclusive. For nl = 5 the step is 72, giving points at 0,
   * 72, 144, 216, 288 and 360 degrees, so the last point repeats the first. nl comes from f.n,
   * which PSel keeps at 3 or more, so the division never sees zero. Screen y grows downward, so
   * the angles run clockwise.
   */
  public void doit(int nl,int r,int xm,int ym,Graphics2D g)
  { //nl,radio,pxm,pym
    Polygon s = new Polygon();
    double step = 360.0/nl;
    for(int i = 0; i <= nl; i++)
    {
    float rad = (float)(i*step*Math.PI/180);
    int x = (int)(xm + Math.cos(rad)*r);
    int y = (int)(ym + Math.sin(rad)*r);
    s.addPoint(x,y);
    }
    // f.fill is the Relleno setting from the polygon dialog.
    if(f.fill)
    g.fillPolygon(s);
    else
    g.drawPolygon(s);
  }
}

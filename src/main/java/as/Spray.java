/*
 * Scatters random one-pixel dots around (xp, yp), within rs pixels of it. GFrame sets rs from the
 * spray menu and sets xp and yp on each drag event.
 */
package as;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

class Spray
{
   public int xx;
   public int yy;
   public int xp;
   public int yp;
   public int rs;

 public Spray ()
 {

 }

 public void dibujarS(Graphics s)
 {
    if(s != null)
    {
      Graphics2D sp = (Graphics2D)s;
      int min = 1;
      int max = 360;
      int rmin = 1;
      int rmax = rs;
      int deg;
      int len;
      Stroke bf = sp.getStroke();
      BasicStroke li = new BasicStroke(0.0f,BasicStroke.CAP_BUTT,
          BasicStroke.JOIN_ROUND );

      // Draws 10*rs dots. Each dot takes a random integer angle from 1 to 360 and a distance from
      // 1 to rs, and xx and yy are overwritten with that dot's offset. Afterwards the saved stroke
      // is restored.
      for (int i=0;i<10*rs;i++)
      {
        deg = (int)(Math.random()*(max - min + 1)) + min;
        len = (int)(Math.random()*(rmax - rmin + 1)) + rmin;
        xx = (int)(len * Math.sin(Math.toRadians(deg)));
        yy = (int)(len * Math.cos(Math.toRadians(deg)));
        sp.setStroke(li);
        // A zero-length line with the thinnest stroke plots a single dot.
        sp.drawLine(xp+xx, yp+yy, xp+xx, yp+yy);
      }
      sp.setStroke(bf);
    }
 }
}

/*
 * Freehand stroke: each call draws the segment from (pxx, pyy) to (px, py) and takes (px, py) as
 * the next start, so the segments of a drag join into one line.
 */
package as;

import java.awt.Graphics;

class lineAlz
{
  public int pxx;
  public int pyy;
  public int px;
  public int py;

  public void dibujarAlz(Graphics g)
  {
    g.drawLine(pxx, pyy, px, py);
    pxx = px;
    pyy = py;
  }
}

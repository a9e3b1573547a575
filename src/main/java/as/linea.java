/*
 * A straight line from (x, y) to (x1, y1). GFrame sets the start on press and the end on drag and
 * release.
 */
package as;

import java.awt.Graphics;

class linea
{
  public int x;
  public int y;
  public int x1;
  public int y1;

  public void dibujar(Graphics g)
  {
    g.drawLine(x, y, x1, y1);
  }
}

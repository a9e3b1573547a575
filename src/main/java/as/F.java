/*
 * Drawing surface: a canvas that keeps its drawing in mem, a w by h image, and draws through memg,
 * mem's graphics. Callers draw into memg and then call rp() to put mem on the screen.
 */
package as;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

// lienzo de dibujo con su imagen en memoria
class F extends Canvas
{
  public int w;
  public int h;
  BufferedImage mem;
  Graphics2D memg;

  public F(int w, int h)
  {
    this.w = w;
    this.h = h;
    mem = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    memg = mem.createGraphics();
    // Lineas negras sobre fondo blanco hasta que se elija otro color.
    memg.setColor(Color.black);
    memg.setBackground(Color.white);
  }

  public void paint(Graphics g)
  {
    g.drawImage(mem, 0, 0, this);
  }

  // sin borrar antes, para que la imagen no parpadee
  public void update(Graphics g)
  {
    paint(g);
  }

  // pone la imagen en pantalla ahora mismo
  public void rp()
  {
    Graphics g = getGraphics();
    paint(g);
    g.dispose();
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(w, h);
  }
}

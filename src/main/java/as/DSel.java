/*
 * Modal dialog for choosing a dash pattern for lines. The scrollbar position selects one of the
 * dash arrays, and doit builds a BasicStroke from it and the width in ancho, then draws a sample
 * horizontal line into box. GFrame sets ancho and the colours before show() and reads ds and c
 * once the dialog hides. Closing only hides the dialog, so it is reused and keeps its state
 * between uses.
 */
package as;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

// clase de Tipo de Linea
public class DSel extends Dialog implements AdjustmentListener
{
  Panel main     = new Panel();
  Scrollbar w   = new Scrollbar(Scrollbar.VERTICAL,0,1,0,9);
  F box   = new F(186,160);
  Button cmdOk = new Button();
  /**
   * Current stroke. doit replaces it, and GFrame reads it after the dialog closes.
   */
  BasicStroke c = new BasicStroke( 1.0f,
    BasicStroke.CAP_BUTT,
    BasicStroke.JOIN_ROUND );
  /**
   * Line width. GFrame sets it before show(), so the preview drawn during paint already uses it.
   */
  int ancho       = 0;
  /**
   * A single zero entry marks the solid pattern, which doit detects by testing ds[0].
   */
  float[] dash0   = {0.0f};
  float[] dash1   = {10.0f};
  float[] dash2   = {7.0f, 1.0f};
  float[] dash3   = {5.0f, 5.0f, 10.0f, 5.0f};
  float[] dash4   = {10.0f, 14.0f, 12.0f, 10.0f, 12.0f, 14.0f};
  float[] dash5   = {2.0f, 8.0f, 6.0f, 4.0f, 3.0f };
  float[] dash6   = {6.0f, 4.0f, 11.0f, 2.0f, 4.0f };
  float[] dash7   = {5.0f, 4.0f, 7.0f, 5.0f};
  float[] dash8   = {6.0f, 5.0f, 4.0f, 8.0f, 2.0f, 7.0f};
  float[] ds;

  public DSel(Frame frame, boolean modal)
  {
    super(frame, "", modal);
    setTitle("Selector Tipo de Linea");
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    main.setLayout(null);
    cmdOk.addActionListener(new java.awt.event.ActionListener(){
      public void actionPerformed(ActionEvent e) {
        // Hiding lets the modal show() call in GFrame return, so GFrame can then read ds and c.
        hide();
      }
    });
    w.setBounds(new Rectangle(10, 10, 26, 160));
    w.addAdjustmentListener(this);
    main.setBounds(new Rectangle(0, 0, 238, 218));
    box.setBackground(Color.white);
    box.setBounds(new Rectangle(42, 10, 186, 160));
    cmdOk.setLabel("Aceptar");
    cmdOk.setBounds(new Rectangle(10, 176, 218, 32));
    main.add(w, null);
    main.add(box, null);
    main.add(cmdOk, null);
    add(main);
    setResizable(false);
    pack();
  }

  public void doit()
  {
    // Default pattern, kept if the switch matches no case.
    ds=dash1;
    switch(w.getValue())
    {
      case 0:ds=dash0;break;
      case 1:ds=dash1;break;
      case 2:ds=dash2;break;
      case 3:ds=dash3;break;
      case 4:ds=dash4;break;
      case 5:ds=dash5;break;
      case 6:ds=dash6;break;
      case 7:ds=dash7;break;
      case 8:ds=dash8;break;
    }
    // BasicStroke rejects a dash array whose lengths are all zero, so the zero pattern gets a
    // plain solid stroke instead. For example, value 3 picks {5,5,10,5}: 5 units on, 5 off, 10 on,
    // 5 off, repeating every 25 units, with the miter limit at 10.
    if(ds[0] != 0.0f)
      c = new BasicStroke( ancho,
        BasicStroke.CAP_BUTT,
        BasicStroke.JOIN_ROUND,
        10.0f, ds, 0.0f );
    else
      c = new BasicStroke( ancho,
        BasicStroke.CAP_BUTT,
        BasicStroke.JOIN_ROUND );

    box.memg.clearRect(0,0,box.w,box.h);
    box.memg.setStroke(c);
    box.memg.drawLine(0,box.h/2,box.w,box.h/2);
    box.rp();
  }

  // repintado de pantalla

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    doit();
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    // Rebuilding on every paint keeps the preview in step with the width and colours GFrame set
    // while the dialog was hidden.
    doit();
  }
  protected void processWindowEvent(WindowEvent e)
  {
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      hide();
    }
    super.processWindowEvent(e);
  }
}

/*
 * Modal dialog that chooses the side count and fill for the polygon tool. The scrollbar sets n,
 * the Relleno checkbox toggles fill, and doit redraws a sample polygon in box after each change.
 * GFrame reads n and fill after show() returns. Closing only hides the dialog, so the choices
 * persist.
 */
package as;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

public class PSel
  extends Dialog
  implements AdjustmentListener,ItemListener
{
  Panel main = new Panel();
  /**
   * The minimum of 3 keeps 360/n in doit from dividing by zero. The constructor sets the position
   * to 3 after layout so that it matches n.
   */
  Scrollbar w = new Scrollbar(Scrollbar.VERTICAL,0,1,3,360);
  F box = new F(186,160);
  Button cmdOk = new Button();
  Checkbox rel = new Checkbox("Relleno");
  int n = 3;
  boolean fill;

  public PSel(Frame frame,boolean modal)
  {
    super(frame,"",modal);
    setTitle("Selector de Poligono");
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    main.setLayout(null);

    cmdOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        hide();
      }
    });
    w.setBounds(new Rectangle(10,10,26,160));
    w.addAdjustmentListener(this);
    rel.setBounds(10,176,150,20);
    rel.addItemListener(this);
    main.setBounds(new Rectangle(0,0,238,238));
    box.setBackground(Color.white);
    box.setBounds(new Rectangle(42,10,186,160));
    cmdOk.setLabel("Aceptar");
    cmdOk.setBounds(new Rectangle(10,196,218,32));
    main.add(w,null);
    main.add(box,null);
    main.add(cmdOk,null);
    main.add(rel,null);
    add(main);
    setResizable(false);
    pack();
    w.setValue(3);
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    doit();
  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    n = w.getValue();
    doit();
  }

  public void doit()
  {
    Polygon s = new Polygon();
    int xm = box.w/2;
    int ym = box.h/2;
    double step = 360.0/n;
    // The radius is half the height less 10, leaving a 10-pixel margin at top and bottom. The
    // vertices use the same stepping as GFrame.doit.
    int r = ym-10;
    for(int i = 0;i <= n;i++)
    {
      float rad = (float)(i*step*Math.PI/180);
      int x = (int)(xm+Math.cos(rad)*r);
      int y = (int)(ym+Math.sin(rad)*r);
      s.addPoint(x,y);
    }
    // Clearing first removes the previous sample.
    box.memg.clearRect(0,0,box.w,box.h);
    if(fill)
      box.memg.fillPolygon(s);
    else
      box.memg.drawPolygon(s);
    box.rp();
  }

  public void itemStateChanged(ItemEvent e)
  {
    // Flips the flag instead of reading the checkbox. The two stay in step because each click
    // fires exactly one event.
    fill = !fill;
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

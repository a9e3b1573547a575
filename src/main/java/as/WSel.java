/*
 * A dialog for choosing a line width with a vertical scrollbar, with a live preview. Each
 * scrollbar move or repaint calls doit, which rebuilds stroke c from the scrollbar value, draws a
 * line into box's off-screen graphics and asks box to redraw. ds must be assigned before the first
 * paint or scroll, because doit reads ds[0].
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

public class WSel extends Dialog implements AdjustmentListener {
	Panel main=new Panel();
	/**
	 * Range 1 to 100 with a visible amount of 1 gives selectable widths 1 to 99.
	 */
	Scrollbar w=new Scrollbar(Scrollbar.VERTICAL,0,1,1,100);
	F box=new F(186,160);
	Button cmdOk=new Button();
	BasicStroke c=new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND);
	float ds[];
	
	public WSel(Frame frame, boolean modal) {
		super(frame, "", modal);
		setTitle("Selector de Ancho de Linea");
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		main.setLayout(null);
		cmdOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hide();
			}
		});
		w.setBounds(new Rectangle(10,10,26,160));
		w.addAdjustmentListener(this);
		main.setBounds(new Rectangle(0,0,238,218));
		box.setBackground(Color.white);
		box.setBounds(new Rectangle(42,10,186,160));
		cmdOk.setLabel("Aceptar");
		cmdOk.setBounds(new Rectangle(10,176,218,32));
		main.add(w, null);
		main.add(box, null);
		main.add(cmdOk, null);
		add(main);
		setResizable(false);
		pack();
		// 0 is below the minimum and is clamped to 1, so the preview starts at width 1.
		w.setValue(0);
	}

	public void paint(Graphics g) {
		super.paint(g);
		doit();
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		doit();
	}

	// Rebuilds the stroke from the selected width (dashed if a dash pattern is set) and draws a preview line
	public void doit() {
		// A nonzero first dash entry selects a dashed stroke with miter limit 10 and phase 0.
		if (ds[0] != 0.0f) {
			c=new BasicStroke(w.getValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND,10.0f,ds,0.0f);
		} else {
			c=new BasicStroke(w.getValue(),BasicStroke.CAP_BUTT,BasicStroke.JOIN_ROUND);
		}  
		// Clearing first keeps a wider earlier line from showing around the new one.
		box.memg.clearRect(0,0,box.w,box.h);
		box.memg.setStroke(c);
		box.memg.drawLine(0,box.h/2,box.w,box.h/2);
		box.rp();
	}

	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// Hiding rather than disposing keeps the dialog reusable, and c keeps the last chosen
			// stroke.
			hide();
		}
		super.processWindowEvent(e);
	}

}

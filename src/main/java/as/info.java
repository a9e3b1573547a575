/*
 * The about box. ventana is a dialog owned by the frame with the program's name and an Aceptar
 * button; Aceptar and closing the window hide it, so it can be shown again.
 */
package as;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// ventana de Acerca de...
class info
{
  Dialog ventana;

  public info(Frame frame, boolean modal)
  {
    ventana = new Dialog(frame, "Acerca de...", modal);
    Button cmdOk = new Button("Aceptar");
    cmdOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ventana.setVisible(false);
      }
    });
    ventana.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        ventana.setVisible(false);
      }
    });
    ventana.add(new Label("Paint", Label.CENTER), BorderLayout.CENTER);
    ventana.add(cmdOk, BorderLayout.SOUTH);
    ventana.setSize(240, 120);
    ventana.setResizable(false);
  }
}

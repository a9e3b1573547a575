/*
 * Starts the program: main builds G, whose constructor creates, validates and shows the GFrame
 * window.
 */
package as;

// clase principal de todo el programa
// el programa empieza desde aqui
public class G
{
  // constructor de la clase G
  public G()
  {
    GFrame frame = new GFrame();
    frame.validate();
    frame.setVisible(true);
  }
  // main es el metodo de comienzo de programa
  public static void main (String[] args )
  {
     new G();
  }
}

package dcsl.gui.main;

import com.renrirex.framework.Frame;

import dcsl.gui.framework.SingleViewManager;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Vue pour les documents DCSL. <br>
 * Joue le rôle de "fond d'écran"
 */
public class DcslViewManager extends SingleViewManager
{
	private static final String DCSL_BACKGROUND = "/dcsl/gui/resources/pictures/about.png";

	private static final long serialVersionUID = 2758171059988289955L;

	public DcslViewManager(final Frame frame)
	{
		super(frame);
		// White shows around the picture label when the window is larger than the image.
		setBackground(Color.WHITE);
	}

	/** {@inheritDoc} */
	// CHECKSTYLE IGNORE DesignForExtension
	@Override
	protected JComponent createBackgroud()
	{
		// The path is absolute from the classpath root. This runs on the event thread, through the
		// invokeLater in the SingleViewManager constructor.
		final ImageIcon image = new ImageIcon(DcslViewManager.class.getResource(DCSL_BACKGROUND));
		return new JLabel(image);
	}
}

package dcsl.commonui;

import dcsl.commonui.validator.ValidationError;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Classe utilitaires pour les composants.
 */
public final class DcslComponentUtilties
{
	/**
	 * Formateur pour les valeurs affichées des float. Permet de convertir un
	 * float en String
	 */
	public static final DecimalFormat FLOAT_FORMATTER;

	public static final DecimalFormat FLOAT3_FORMATTER;

	public static final DecimalFormat FLOAT4_FORMATTER;

	public static final DecimalFormat FLOAT5_FORMATTER;

	/**
	 * Renderer pour afficher les float
	 */
	public static final TableCellRenderer FLOAT_RENDERER;

	public static final TableCellRenderer FLOAT3_RENDERER;

	/*
	 * Conversion float
	 */
	public static final float TAUX_TO_POURCENT = 100.0f;

	/**
	 * Percent to rate: 25 times 0.01 gives 0.25.
	 */
	public static final float POURCENT_TO_TAUX = 1.0f / TAUX_TO_POURCENT;

	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

	public static final float RAD_TO_DEG = 1.0f / DEG_TO_RAD;

	/**
	 * A full turn is 400 gons, so one gon is 2π/400 rad.
	 */
	public static final float GON_TO_RAD = (float) (2.0 * Math.PI / 400.0);

	public static final float M_TO_MM = 1000.0f;

	public static final float MM_TO_M = 1.0f / M_TO_MM;

	public static final float M2_TO_MM2 = 1e6f;

	public static final float MM2_TO_M2 = 1.0f / M2_TO_MM2;

	/**
	 * lié aux arrondis de la précision à 2
	 */
	public static final float EPSILON = 1e-2f;

	/**
	 * lié aux arrondis de la précision à 3
	 */
	public static final float EPSILON3 = 1e-3f;

	/**
	 * lié aux arrondis de la précision à 4
	 */
	public static final float EPSILON4 = 1e-4f;

	static
	{
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		// Forces '.' as the decimal separator whatever the default locale, so 1.5 is never shown
		// as 1,5.
		symbols.setDecimalSeparator('.');

		// At least one integer digit and a fixed number of decimals: 0.5 with "#0.00" gives
		// "0.50".
		FLOAT_FORMATTER = new DecimalFormat("#0.00");
		FLOAT_FORMATTER.setDecimalFormatSymbols(symbols);
		FLOAT3_FORMATTER = new DecimalFormat("#0.000");
		FLOAT3_FORMATTER.setDecimalFormatSymbols(symbols);
		FLOAT4_FORMATTER = new DecimalFormat("#0.0000");
		FLOAT4_FORMATTER.setDecimalFormatSymbols(symbols);
		FLOAT5_FORMATTER = new DecimalFormat("#0.00000");
		FLOAT5_FORMATTER.setDecimalFormatSymbols(symbols);

		// The renderers are built last because they use the formatters assigned just above.
		FLOAT_RENDERER = createFloatRenderer();
		FLOAT3_RENDERER = createFloat3Renderer();
	}

	private DcslComponentUtilties()
	{
	}

	/**
	 * Depth-first search; a DcslComponent is returned without looking inside it, so DcslComponents
	 * nested in it are not collected.
	 */
	public static List<DcslComponent> findDcslComponents(Component component)
	{
		List<DcslComponent> result = new ArrayList<DcslComponent>();
		if (component instanceof DcslComponent)
		{
			result.add((DcslComponent) component);
		}
		else if (component instanceof Container)
		{
			Container cont = (Container) component;
			for (Component c : cont.getComponents())
			{
				List<DcslComponent> childs = findDcslComponents(c);
				result.addAll(childs);
			}
		}
		return result;
	}

	/**
	 * @see DcslComponentUtilties#equalsFloat2(Float, Float)
	 */
	public static boolean equalsFloat(Float x, Float y, float epsilon)
	{
		boolean result;
		if (x != null && y != null)
		{
			// The difference must be strictly below epsilon; with EPSILON, 2.004 and 2.0 compare
			// equal.
			result = Math.abs(x - y) < epsilon;
		}
		else
		{
			// Reached when at least one side is null, so this is true only when both are null.
			result = x == y;
		}
		return result;
	}

	/**
	 * Test l'egalite mais sur xxx.yy uniquement. Si x et y valent null retourne
	 * true;
	 */
	public static boolean equalsFloat2(Float x, Float y)
	{
		return equalsFloat(x, y, EPSILON);
	}

	public static boolean equalsFloat3(Float x, Float y)
	{
		return equalsFloat(x, y, EPSILON3);
	}

	/**
	 * Validation d'un composant.
	 * @return boolean true OK false if the form is in error
	 */
	public static boolean validateComponentAndShowErrors(DcslComponent component, boolean dependentValuesIsEmpty)
	{
		boolean ok = false;
		List<ValidationError> errors = component.validateValue(dependentValuesIsEmpty);
		if (errors.size() > 0)
		{
			StringBuilder sb = new StringBuilder();
			sb.append(Messages.getString("DcslComponentUtilties.validationErrorInComponent"));
			
			for (Iterator<ValidationError> iterator = errors.iterator(); iterator.hasNext();)
			{
				ValidationError validationError = iterator.next();;
				sb.append(validationError.getMessage());
				if (iterator.hasNext())
				{
					// '\r' separates the messages; HTML encoding leaves it untouched, and it is
					// then turned into <br>.
					sb.append('\r');
				}
			}
			
			String message = sb.toString();
			// Encode before adding the tags, otherwise the <html> and <br> markup would be escaped
			// too.
			message = encodeHTML(message);
			message = "<html>" + message.replaceAll("\r", "<br>") + "</html>";
			JLabel messageComponent = new JLabel(message);
			// The component is cast to Component for the dialog parent, so it must be an AWT
			// component.
			JOptionPane.showMessageDialog((Component) component, messageComponent, Messages.getString("DcslComponentUtilties.invalidPanel"), JOptionPane.ERROR_MESSAGE);

		}
		else
		{
			Object value = component.getValue();
			// On force l'injection du double de la valeur.
			component.setValue(value);
			// et on relit
			Object value2 = component.getValue();
			// Passes when the value survives a write and re-read unchanged, or when the re-read
			// value is null.
			ok = (value != null && value.equals(value2)) || value2 == null;
		}
		return ok;
	}

	/**
	 * Redonne la liste des erreurs de validation des composants de l'arbre
	 */
	public static List<ValidationError> validateComponents(Component component, boolean dependentValuesIsEmpty)
	{
		// Unlike validateComponentAndShowErrors, no dialog is shown and no value is written back.
		List<DcslComponent> components = findDcslComponents(component);
		List<ValidationError> errors = new ArrayList<ValidationError>();
		for (DcslComponent c : components)
		{
			List<ValidationError> componentErros = c.validateValue(dependentValuesIsEmpty);
			errors.addAll(componentErros);
		}
		return errors;
	}

	/**
	 * Renderer pour griser les cellules dont les champs sont désactivés
	 */
	public static final DefaultTableCellRenderer createDeactivatedFieldRenderer()
	{
		return new DefaultTableCellRenderer()
		{
			private static final long serialVersionUID = 134098890655770854L;

			@Override
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row,
					int column)
			{
				// Editability comes from the table model; enabled cells must restore the normal or
				// selection background because the same renderer paints every cell.
				boolean cellEditable = table.isCellEditable(row, column);
				Component component = super.getTableCellRendererComponent(table,
						value, isSelected, hasFocus, row, column);
				component.setEnabled(cellEditable);
				if (cellEditable)
				{
					component
							.setBackground(isSelected ? table
									.getSelectionBackground() : table
									.getBackground());
				}
				else
				{
					component.setBackground(Color.LIGHT_GRAY);
				}
				return component;
			}
		};
	}

	/**
	 * Creer le renderer par défaut pour afficher les float
	 * 
	 * @param format
	 *            le format de sortie
	 */
	public static final DefaultTableCellRenderer createFloatRenderer(
			final DecimalFormat format)
	{
		return new DefaultTableCellRenderer()
		{
			private static final long serialVersionUID = -1952090212909762277L;

			@Override
			public Component getTableCellRendererComponent(JTable table,
					Object value, boolean isSelected, boolean hasFocus, int row,
					int column)
			{
				super.getTableCellRendererComponent(table, value, isSelected,
						hasFocus, row, column);
				// The value is parsed from its toString, so non-numeric text throws
				// NumberFormatException; null or empty text shows blank.
				if (value != null && !"".equals(value.toString()))
				{
					setText(format.format(Double.parseDouble(value.toString())));
				}
				else
				{
					setText("");
				}
				setHorizontalAlignment(SwingConstants.RIGHT);
				// Returns this label, already set up by the super call.
				return this;
			}
		};
	}

	public static final DefaultTableCellRenderer createFloatRenderer()
	{
		return createFloatRenderer(FLOAT_FORMATTER);
	}

	public static final DefaultTableCellRenderer createFloat3Renderer()
	{
		return createFloatRenderer(FLOAT3_FORMATTER);
	}

	/**
	 * Permet d'encoder en html une chaîne de caractères affichée dans un tooltip
	 * par exemple
	 */
	public static String encodeHTML(String s)
	{
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Non-ASCII characters and '"', '<', '>' become numeric references; for example 'é'
			// gives "&#233;".
			if (c > 127 || c == '"' || c == '<' || c == '>')
			{
				out.append("&#" + (int) c + ";");
			}
			else
			{
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * permet de trouver le prochain nom libre en fonction du prefixe
	 */
	public static String findFreeName(String prefix, Set<String> existingNames)
	{
		// Numbering starts at 1: prefix "col" with existing {"col1", "col2"} gives "col3".
		int nb = 1;
		String result = prefix + nb;
		while (existingNames.contains(result))
		{
			nb++;
			result = prefix + nb;
		}
		return result;
	}

	/**
	 * Permet de retourner une valeur float non null à partir d'un Number, 0 si
	 * null
	 */
	public static final float floatValue(Number d)
	{
		// Null gives 0, so a missing value cannot be told apart from zero.
		float f = 0;
		if (d != null)
		{
			f = d.floatValue();
		}
		return f;
	}
	
	public static final boolean booleanValue(Boolean b)
	{
		boolean result = false;
		if (b != null)
		{
			result = b;
		}
		return result;
	}
	
	public static final Float floatObjectValue(Number d)
	{
		Float f = null;
		if (d != null)
		{
			f = d.floatValue();
		}
		return f;
	}
	
	public static final Double doubleObjectValue(Number n)
	{		
		Double d = null;
		if (n != null)
		{
			d = n.doubleValue();
		}
		return d;
	}
	

	/**
	 * Convertit une pente en rd en un taux i.e la tangente
	 */
	public static final float radToPente(float rad)
	{
		// For example 45° (about 0.785 rad) gives a rate of 1.
		return (float) Math.tan(rad);
	}

	/**
	 * Convertit un taux en une pente en rd i.e l'arc tangente
	 */
	public static final float penteToRad(float pente)
	{
		// For example a rate of 1 gives about 0.785 rad, that is 45°.
		return (float) Math.atan(pente);
	}
}

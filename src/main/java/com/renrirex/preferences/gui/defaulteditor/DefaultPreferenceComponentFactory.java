/*
 * Picks an editing component for a registry key from the runtime class of its value.
 * determinePreferenceType maps the class to a Type constant, the constant builds and configures
 * the component, and the public buildComponent syncs it once before returning it. Directory and
 * file values get a FileComponent with a directory or file validator, and numbers and strings get
 * a TextComponent with a validator. A null key, a null value or an unlisted class lands on NONE,
 * which shows a red unknown-type label instead of an editor.
 */
package com.renrirex.preferences.gui.defaulteditor;

import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.gui.text.TextComponentValidator;
import com.renrirex.gui.text.Validator;
import com.renrirex.i18n.I18n;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.preferences.gui.defaulteditor.component.BooleanComponent;
import com.renrirex.preferences.gui.defaulteditor.component.FileComponent;
import com.renrirex.preferences.gui.defaulteditor.component.RenrirexColorComponent;
import com.renrirex.preferences.gui.defaulteditor.component.MenuComponent;
import com.renrirex.preferences.gui.defaulteditor.component.PreferenceComponent;
import com.renrirex.preferences.gui.defaulteditor.component.TFontExComponent;
import com.renrirex.preferences.gui.defaulteditor.component.TextComponent;
import com.renrirex.preferences.gui.defaulteditor.component.Validator.DirectoryValidator;
import com.renrirex.preferences.gui.defaulteditor.component.Validator.FileValidator;
import com.renrirex.preferences.gui.defaulteditor.component.Validator.StringValidator;
import com.renrirex.util.Comparison;
import com.renrirex.util.DirectoryPath;
import com.renrirex.util.FilePath;
import com.renrirex.util.Range;
import com.renrirex.util.exceptions.FormatException;
import com.renrirex.util.exceptions.RangeException;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class DefaultPreferenceComponentFactory implements PreferenceComponentFactory {

	/**
	 * One constant per value kind; each overrides buildComponent to create and configure its
	 * component.
	 */
	enum Type {
		/** Structure répertoire */
		DIR {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				 FileComponent component = new FileComponent();
				 component.setPreference(preference, defaultPreference);
				 // Uses the same component class as FILE; only the validator differs.
				 component.setValidator(new DirectoryValidator());
				 return component;
			}
		},
		/** Structure fichier */
		FILE {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				 FileComponent component = new FileComponent();
				 component.setPreference(preference, defaultPreference);
				 component.setValidator(new FileValidator());
				 return component;
			}
		},
		/** Structure ihm */
		MENU {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				PreferenceComponent component = new MenuComponent();
				component.setPreference(preference, defaultPreference);
				return component;
			}
		},
		/** Structure font */
		FONT {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				PreferenceComponent component = new TFontExComponent();
				component.setPreference(preference, defaultPreference);
				return component;
			}
		},
		/** Booléen Boolean */
		BOOLEAN {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				PreferenceComponent component = new BooleanComponent();
				component.setPreference(preference, defaultPreference);
				return component;
			}
		},
		/** Petit entier Integer */
		INTEGER {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				TextComponent component = new TextComponent();
				// The bounds are the full int range with both ends inclusive (GREATER_OR_EQUAL,
				// LOWER_OR_EQUAL), so only the integer format limits input. Here the validator is
				// set before setPreference, the reverse order of FLOAT, DOUBLE and STRING.
				int minValue = Integer.MIN_VALUE;
				int maxValue = Integer.MAX_VALUE;
				component.setValidator(TextComponentValidator.intValidator(new Range(Integer.valueOf(minValue), Comparison.GREATER_OR_EQUAL, Integer.valueOf(maxValue), Comparison.LOWER_OR_EQUAL)));
				component.setPreference(preference, defaultPreference);
				return component;
			}
		},
		/** Petit float Float */
		FLOAT {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				TextComponent component = new TextComponent();
				component.setPreference(preference, defaultPreference);
				// An inline validator: any text that Float.valueOf parses is accepted unchanged.
				Validator validator = new Validator() {

					public String validate(String string) throws RangeException, FormatException {
						try {
							// For example, "2.5" returns "2.5", while "abc" becomes a
							// FormatException with the message "invalidFormat".
							Float.valueOf(string);
							return string;
						} catch (NumberFormatException nfe) {
							throw new FormatException("invalidFormat");
						}
					}

					public Object valueOf(String string) {
						try {
							return Float.valueOf(string);
						} catch (NumberFormatException nfe) {
							// Unparsable text here is wrapped in an unchecked RuntimeException
							// rather than reported as a FormatException.
							throw new RuntimeException(nfe);
						}
					}
					
				};
				component.setValidator(validator);
				return component;
			}
		},
		/** Réel Double */
		DOUBLE {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				TextComponent component = new TextComponent();
				component.setPreference(preference, defaultPreference);
				// The bounds are minus and plus the largest finite double.
				component.setValidator(TextComponentValidator.doubleValidator(-Double.MAX_VALUE, Double.MAX_VALUE));
				return component;
			}
		},
		/** Chaine String */
		STRING {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				TextComponent component = new TextComponent();
				component.setPreference(preference, defaultPreference);
				component.setValidator(new StringValidator());
				return component;
			}
		},
		COLOR {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				RenrirexColorComponent component = new RenrirexColorComponent();
				component.setPreference(preference, defaultPreference);
				return component;
			}
		},
		/** Type non géré */
		NONE {
			public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
				// Unhandled types fall back to the error component.
				return makeDefaultComponent(preference, defaultPreference);
			}
		};

		public abstract PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference);
	}

	/**
	 * Composant affichant un message d'erreur pour un type non géré
	 */
	private static PreferenceComponent makeDefaultComponent(RegistryKey key, RegistryKey defaultKey) {
		// An anonymous component for unhandled types: column 0 is a name label, column 1 is a red
		// label naming the value's class, and column 2 is empty.
		PreferenceComponent result = new PreferenceComponent() {

			public Component getColumnComponent(int i) {
				// initLabel runs on every column request, so the label text and the error label
				// are recomputed each time.
				initLabel();
				switch (i) {
				case 0:
					return m_JLabel;
				case 1:
					return m_Error;
				case 2:
				default:
					return null;
				}
			}

			public void initChangeListeners() {
			}

			public void initLabel() {
				if (hasPreference()) {
					m_JLabel.setText(getLabelName());
				} else {
					// Placeholder text used when there is no preference.
					m_JLabel.setText("DefaultDefaultComponent");
				}
				m_JLabel.setLabelFor(m_Error);
				Object value = getPreference().getValue();
				// For example, a Long value shows the unknowntype label followed by " - Long", and
				// a null value shows " - null".
				if (value != null) {
					m_Error = new JLabel(I18n.getLabel(s_i18nPrefix + "unknowntype") + " - " + value.getClass().getSimpleName(), JLabel.LEFT);
				} else {
					m_Error = new JLabel(I18n.getLabel(s_i18nPrefix + "unknowntype") + " - null", JLabel.LEFT);
				}
				m_Error.setBorder(BorderFactory.createCompoundBorder());
				m_Error.setForeground(Color.RED);
			}

			public boolean synchronizeElements(boolean sens) {
				// Always succeeds, so this component never holds its editor in place during
				// deactivation.
				return true;
			}

			protected boolean isValueEqualsToDefault() {
				// Reports the value as equal to its default.
				return true;
			}

			JLabel m_JLabel = new JLabel();
			JLabel m_Error = new JLabel();
		};
		result.setPreference(key, defaultKey);
		result.setLayout(new GridBagLayout());
		return result;
	}

	public PreferenceComponent buildComponent(RegistryKey preference, RegistryKey defaultPreference) {
		PreferenceComponent component = determinePreferenceType(preference).buildComponent(preference, defaultPreference);
		// Synced once with false right after creation, the same direction activate uses.
		component.synchronizeElements(false);
		return component;
	}

	protected Type determinePreferenceType(RegistryKey preference) {
		// Stays NONE unless a check below matches, so a null key or a null value gives NONE.
		Type result = Type.NONE;
		Object value = null;
		// il faut obtenir une instance.
		if (preference != null) {
			value = preference.getValue();
			if (value != null) {
				// The first match wins; both the library's Color and AWT Color give COLOR.
				if (value instanceof com.renrirex.graphic.core.style.Color
						|| value instanceof Color) {
					result = Type.COLOR;
				} else if (value instanceof TFontEx) {
					result = Type.FONT;
				} else if (value instanceof File) {
					// File.isFile is true only for an existing regular file, so a path that does
					// not exist yet is treated as DIR.
					if (((File)value).isFile()) {
						result = Type.FILE;
					} else {
						result = Type.DIR;
					}
				} else if (value instanceof FilePath) {
					result = Type.FILE;
				} else if (value instanceof DirectoryPath) {
					result = Type.DIR;
				} else if (value instanceof Integer) {
					result = Type.INTEGER;
				} else if (value instanceof String) {
					result = Type.STRING;
				} else if (value instanceof aUiCommandManager) {
					result = Type.MENU;
				} else if (value instanceof Boolean) {
					result = Type.BOOLEAN;
				} else if (value instanceof Double) {
					result = Type.DOUBLE;
				} else if (value instanceof Float) {
					result = Type.FLOAT;
				}
			}
		}
		return result;
	}
}

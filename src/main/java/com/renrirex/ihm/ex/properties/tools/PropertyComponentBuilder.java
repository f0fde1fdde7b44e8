package com.renrirex.ihm.ex.properties.tools;

import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.ihm.ex.properties.component.ColorComponent;
import com.renrirex.ihm.ex.properties.component.DirectoryComponent;
import com.renrirex.ihm.ex.properties.component.DoubleComponent;
import com.renrirex.ihm.ex.properties.component.FileComponent;
import com.renrirex.ihm.ex.properties.component.FontComponent;
import com.renrirex.ihm.ex.properties.component.IntegerComponent;
import com.renrirex.ihm.ex.properties.component.MenusComponent;
import com.renrirex.ihm.ex.properties.component.PropertyBooleanComponent;
import com.renrirex.ihm.ex.properties.component.StringComponent;
import com.renrirex.ihm.ex.properties.core.IProperty;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PropertyComponentBuilder {
		/**
		 * Générer un label seul pour une clé de propriété ne comportant pas de valeur
		 */
		public static final int s_NONE 			= 0;
		/**
		 * Générer un composant proposant une liste de sous catégories pour une clé de de propriété
		 */
		public static final int s_GROUP			= 1;
		/**
		 * Générer un composant d'édition de couleur pour une clé de propriété ayant pour valeur une couleur
		 */
		public static final int s_COLOR 		= 2;
		/**
		 * Générer un composant d'édion de charcatères pour une clé de propriété ayant pour valeur une fonte
		 */
		public static final int s_FONT 			= 3;
		/** 
		 * Générer un composant d'affichage et d'édition d'un fichier pour une clé de propriété ayant pour valeur un fichier
		 */
		public static final int s_FILE 			= 4;
		/**
		 * Générer un composant d'affichage et d'édition d'un répertoire pour une clé de propriété ayant pour valeur un répertoire
		 */
		public static final int s_DIR  			= 5;
		/**
		 * Générer un composant d'édition d'entier pour une clé de propriété ayant une valeur entière
		 */
		public static final int s_INTEGER 		= 6;
		/**
		 * Générer un composant d'édition de chaine pour une clé de propriété ayant pour valeur une chaine
		 */
		public static final int s_STRING  		= 7;
		/**
		 * Générer un composant d'édition de double précision pour une clé de propriété ayant pour valeur un double précision
		 */
		public static final int s_DOUBLE 		= 8;
		/**
		 * Générer un composant de gestion de menus pour une clé de propriété ayant pour valeur un menu
		 */
		public static final int s_MENU 			= 9;
		/**
		 * Générer un composant d'édition de boolean pour une clé de propriété ayant pour valeur un boolean
		 */
		public static final int s_BOOLEAN 		= 10;
		/**
		 * Code réservé aux composant éditeurs spécifiques généré par l'utilisateur
		 */
		public static final int s_USER 			= 30;
		
		/**
		 * Builds the editor for one property. The kind comes from the runtime class of its value,
		 * and any code without a case here, s_NONE included, gets the fallback panel.
		 */
		public Component buildComponent(IProperty prop) {
			Component result = null;
			int type = determinePropertyType(prop);
			
			switch(type) {
				case s_GROUP   : result = makeGroupComponent(prop);  break;
				case s_DOUBLE  : result = new DoubleComponent(); 	  break;
				case s_INTEGER : result = new IntegerComponent();      break;			
				case s_STRING  : result = new StringComponent();	  break;
				case s_COLOR   : result = new ColorComponent();       break;
				case s_MENU    : result = new MenusComponent();       break;
				case s_FILE    : result = new FileComponent();        break;
				case s_DIR     : result = new DirectoryComponent();   break; 
				case s_FONT    : result = new FontComponent();        break;
				case s_BOOLEAN : result = new PropertyBooleanComponent(); break;
				default        : result = makeDefaultComponent();     break;
			}
			
			return result;
			
		}
	
		/**
		 * Fallback panel with one centred label in cell 0,0, stretched horizontally, with 5 px
		 * above and below and 10 px on each side.
		 */
		private Component makeDefaultComponent() {
			JPanel result = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints(0,
					0,1,1,0,0,GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(5,10,5,10),
					0,0);
			JLabel label = new JLabel("Paramétrage impossible."
									  +"Type de propriété non pris en compte"
									  ,SwingConstants.CENTER);
			result.add(label,gbc);
			return result;
		}
		
		
		/**
		 * A property whose value is null is shown as a group: only its text, centred in a panel
		 * that asks for 200 by 200 pixels.
		 */
		private Component makeGroupComponent(IProperty prop) { 
			JPanel result = new JPanel(new GridBagLayout());
			result.setPreferredSize(new Dimension(200,200));
			GridBagConstraints gbc = new GridBagConstraints(0,
					0,1,1,0,0,GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(5,10,5,10),
					0,0);
			JLabel label = new JLabel(prop.getText(),SwingConstants.CENTER);
			result.add(label,gbc);
			return result;
		}
		
		/**
		 * Maps a property to one of the s_ codes. A null property gives s_NONE, a null value gives
		 * s_GROUP, and a value of any class not tested below stays s_NONE.
		 */
		protected int determinePropertyType(IProperty prop) {
			int result = s_NONE;
			Object value = null;
			if (prop != null) {
				value = prop.getValue();
				if (value != null) {
					if (value instanceof Color)
						result = s_COLOR;
					else if (value instanceof TFontEx)
						result = s_FONT;
					else if (value instanceof File) {
						// The result depends on the disk at call time: any path that is not an
						// existing directory, even one that does not exist, counts as a file.
						if (((File) value).isDirectory())
							result = s_DIR;
						else
							result = s_FILE;
					}
					else if (value instanceof Integer)
						result = s_INTEGER;
					else if (value instanceof Double)
						result = s_DOUBLE;
					else if (value instanceof String)
						result = s_STRING;
					else if (value instanceof aUiCommandManager)
						result = s_MENU;
					else if (value instanceof Boolean)
						result = s_BOOLEAN;
				} else
					result = s_GROUP;
			} else {
				result = s_NONE;
			}
			return result;
		}
}

package com.renrirex.gui.graphic.util;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.util.Utilities;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Utilities2D extends Utilities
{
	protected Utilities2D()
	{
	}
	
	/**
	 * Applique aux dimensions la partie linéaire de la transformation définie par la matrice
	 * et stocke leurs valeurs absolues. Les dimensions sont représentées sous la forme d'un
	 * tableau de coordonnées successives (x, y), la fonction accepte donc un nombre quelconque
	 * de paires de dimensions.<br>
	 * <b>Attention : le tableau <code>res</code> est écrasé ; il peut être le même que
	 * <code>src</code>.</b>
	 * Voir {@link java.awt.geom.AffineTransform#deltaTransform(double[], int, double[], int, int)}
	 * pour plus d'informations.
	 * @param transform
	 * La matrice de transformation à appliquer aux dimensions.
	 * @param src
	 * Le tableau de dimensions.
	 * @param res
	 * Le tableau pour stocker le résultat.
	 */
	public static final void transformDimension(AffineTransform transform, double[] src, double[] res)
	{
		assert(res.length >= src.length);
		// deltaTransform ignores the translation part, so only scale, rotation and shear reach the
		// sizes. One pair is handled per two entries, and an odd trailing entry is left untouched.
		// Example: scale 2 with translation 10 maps (3, 4) to (6, 8).
		transform.deltaTransform(src, 0, res, 0, src.length / 2);
		// A flip or rotation can make components negative. Taking absolute values keeps sizes
		// non-negative.
		abs(res);
	}

	/**
	 * Retourne la dimension qui sera obtenue si l'on applique à la dimension
	 * la transformation définie par la matrice.
	 * @param affineTransform
	 * La matrice de transformation à appliquer à la dimension.
	 * @param sz
	 * La dimension à transformer.
	 * @return double
	 * La nouvelle dimension.
	 */
	public static double transformDimension(AffineTransform affineTransform, double sz)
	{
		double[] v = { sz, sz };
		transformDimension(affineTransform, v, v);
		// Both axes start equal and the larger result is kept. A scale of (2, 3) gives 3·sz, and a
		// 90° rotation gives sz.
		return Math.max(v[0], v[1]);
	}

	/**
	 * Applique à la dimension à transformer la transformation définie par la matrice.
	 * @param transform
	 * La matrice de transformation à appliquer au point.
	 * @param src
	 * La dimension à transformer.
	 * @param dst
	 * Le point pour stocker le résultat.
	 */
	public static void transformDimension(AffineTransform transform, Point2D src, Point2D dst)
	{
		transform.deltaTransform(src, dst);
		dst.setLocation(Math.abs(dst.getX()), Math.abs(dst.getY()));
	}

	public static Rectangle2D.Double transform(AffineTransform t, Rectangle2D.Double src)
	{
		Rectangle2D.Double result = new Rectangle2D.Double();
		transform(t, src, result);
		return result;
	}
		
	public static void transform(AffineTransform t, Rectangle2D.Double src, Rectangle2D.Double result)
	{
		double[] tab = new double[2];

		tab[0] = src.x;
		tab[1] = src.y;
		// The corner uses the full transform, translation included, while the size below uses the
		// linear part only.
		t.transform(tab, 0, tab, 0, 1);
		result.x = tab[0];
		result.y = tab[1];

		tab[0] = src.width;
		tab[1] = src.height;
		t.deltaTransform(tab, 0, tab, 0, 1);
		result.width = tab[0];
		result.height = tab[1];
		
		// A flip can give a negative size. With scale -1, x = 2 and w = 3 become x = -2 and w =
		// -3, then x = -5 and w = 3.
		normalize(result);
	}
	
	/**
	 * Moves the origin to the smaller coordinate so that width and height end up non-negative.
	 */
	private static void normalize(Rectangle2D.Double result)
	{
		if (result.width < 0)
		{
			result.x += result.width;
			result.width = -result.width;
		}
		if (result.height < 0)
		{
			result.y += result.height;
			result.height = -result.height;
		}
		assert(result.width >= 0) : "la largeur doit être positive (actuellement " + result.width + ")";
		assert(result.height >= 0) : "la hauteur doit être positive (actuellement " + result.height + ")";
	}
	
	/**Remanie le code de l'alignement pour prendre en compte les inversions du renderer.
	*/
	public static int getAlignByRenderer(Renderer render, int align)
	{
		// Inverting X swaps bits 1 and 2, and inverting Y swaps bits 0x20 and 0x80. If both bits
		// of a pair are set, only the second one remains; for example 3 becomes 2.
		int result = align;
		if (render.isInvertX())
		{
			if ((result & Bounds.LEFT) != 0)
			{ result = (result & ~Bounds.LEFT) | Bounds.RIGHT; }
			else if ((result & Bounds.RIGHT) != 0)
			{ result = (result & ~Bounds.RIGHT) | Bounds.LEFT; }
		}
		
		if (render.isInvertY())
		{
			if ((result & Bounds.TOP) != 0)
			{ result = (result & ~Bounds.TOP) | Bounds.BOTTOM; }
			else if ((result & Bounds.BOTTOM) != 0)
			{ result = (result & ~Bounds.BOTTOM) | Bounds.TOP; }
		}
		return result;
	}
}

/*
 * Checks the maths classes: Matrix products, transpose and size errors, RealInterval bounds,
 * MathTools.isFinite, Complex text round-trips, and MxArray deep copies, reshaping and element
 * writes. Several MxArray tests cover an array built from one value that every element shares.
 */
package com.renrirex.maths;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.renrirex.iml.Complex;
import com.renrirex.iml.MxArray;
import com.renrirex.math.MathTools;
import com.renrirex.maths.algebra.Matrix;
import com.renrirex.maths.algebra.Vector;
import com.renrirex.maths.domain.RealInterval;

class MathsTest
    {
	@Test
	void matricesDomainsAndComplexNumbers() throws Exception
	    {
		Matrix m = new Matrix(2, 3);
		// Element (i,j) is 3i+j+1, giving rows 1 2 3 and 4 5 6. Against the all-ones vector the
		// second row sums to 15, and the transpose's (1,0) is the original (0,1), which is 2.
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 3; j++)
				m.setValue(i, j, 3 * i + j + 1);
		Vector v = new Vector(3);
		v.setValue(0, 1);
		v.setValue(1, 1);
		v.setValue(2, 1);
		Vector product = m.mult(v);
		assertEquals(2, product.getSize());
		assertEquals(15.0, product.getValue(1));
		// A vector of size 2 does not match the 3 columns, so mult must throw.
		assertThrows(Exception.class, () -> m.mult(new Vector(2)));
		assertTrue(m.mult(Matrix.getIdentity(3)).equals(new Matrix(m)));
		assertEquals(2.0, m.transpose().getValue(1, 0));

		RealInterval interval = new RealInterval(0, 1);
		assertTrue(interval.isIn(1.0));
		// With the maximum excluded, both the double 1.0 and the int 1 fall outside the interval.
		interval.setMaxIn(false);
		assertFalse(interval.isIn(1.0));
		assertFalse(interval.isIn(1));

		assertFalse(MathTools.isFinite(Double.NaN));
		// toString and valueOf must round-trip, and "-3i" must parse as the pure imaginary number
		// 0 - 3i.
		assertEquals(new Complex(3, -1), Complex.valueOf(new Complex(3, -1).toString()));
		assertEquals(new Complex(0, -3), Complex.valueOf("-3i"));
	    }

	@Test
	void deepCopyOfAMatrixKeepsItsOwnValues()
	    {
		MxArray a = new MxArray(new double[] { 1, 2, 3 });
		MxArray copy = (MxArray) a.makeDeepSame();
		copy.set(0, 1, 9);
		// The deep copy must not share storage: setting (0,1) to 9 in the copy leaves the original
		// at 2.
		assertEquals(2.0, a.get(0, 1));
		assertEquals(9.0, copy.get(0, 1));
	    }

	@Test
	void reshapingAMatrixOfOneSharedValueKeepsThatValue()
	    {
		// A 2 by 2 array built from the one value 7 holds 7 everywhere. Reshaping it to 3 by 2
		// keeps 7 at (1,1) and fills the new cell (2,0) with the given 0.
		MxArray a = new MxArray(new int[] { 2, 2 }, new double[] { 7 }, null);
		a.reshape(3, 2, 0);
		assertEquals(7.0, a.get(1, 1));
		assertEquals(0.0, a.get(2, 0));
	    }

	@Test
	void settingOneElementOfAMatrixOfOneSharedValueKeepsTheOthers()
	    {
		MxArray a = new MxArray(new int[] { 2, 2 }, new double[] { 7 }, null);
		a.set(0, 1, 3);
		assertEquals(3.0, a.get(0, 1));
		assertEquals(7.0, a.get(1, 1));
	    }

	@Test
	void settingARealElementOfAMatrixOfOneSharedValueStoresIt()
	    {
		MxArray a = new MxArray(new int[] { 2, 2 }, new double[] { 7 }, null);
		// In column-major order, linear index 2 is element (0,1). The two writes land at indices 2
		// and 1, and index 3 keeps the shared 7.
		a.setReal(new int[] { 0, 1 }, 4);
		a.setReal(1, 3);
		assertEquals(3.0, a.getReal(1));
		assertEquals(4.0, a.getReal(2));
		assertEquals(7.0, a.getReal(3));
	    }

	@Test
	void settingAnImaginaryElementOfAMatrixOfOneSharedValueStoresIt()
	    {
		// Only the imaginary part is shared, 5 for all four elements. Writing index 1 must leave
		// index 3 at 5.
		MxArray a = new MxArray(new int[] { 2, 2 }, new double[] { 1, 2, 3, 4 }, new double[] { 5 });
		a.setImag(1, 3);
		assertEquals(3.0, a.getImag(1));
		assertEquals(5.0, a.getImag(3));
	    }

	@Test
	void copyingARealMatrixOverAComplexOneLeavesItReal()
	    {
		// Copying a real 1 by 2 array onto a complex target must leave the target real, with the
		// values 3 and 4.
		MxArray target = new MxArray(new int[] { 1, 2 }, new double[] { 1, 2 }, new double[] { 5, 6 });
		new MxArray(new double[] { 3, 4 }).copy(target);
		assertFalse(target.isComplex());
		assertEquals(4.0, target.getReal(1));
	    }
    }

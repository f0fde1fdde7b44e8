/*
 * Models the four corners of a rectangle that may be rotated about its anchor (getX, getY of the
 * rectangle). Each constant knows its index, its unrotated position from x, y, w and h, how to
 * compute its rotated position, and how to drag itself to a new point. Dragging with set rotates
 * the target point by the negative angle around the anchor, into the rectangle's unrotated frame.
 * It then derives the new anchor and size there, clamps negative sizes to zero, and rotates the
 * anchor back before calling set on the rectangle. Corner positions go either into a
 * Point2D.Double or into a flat x,y array with two slots per corner, in index order.
 */
package com.renrirex.gui.graphic.util;

import com.renrirex.gui.graphic.elements.AbstractRotableRectangle2D;

import java.awt.geom.Point2D;
import java.awt.geom.Point2D.Double;

public enum Points {
	LL(0) {
		@Override
		public double getX(double x, double y, double w, double h) {
			return x;
		}

		@Override
		public double getY(double x, double y, double w, double h) {
			return y;
		}

		@Override
		public void set(AbstractRotableRectangle2D r, Double p) {
			// Moves the LL corner to p while the opposite UR corner stays put, so the size grows
			// as p moves left or down. With angle 0, x=10, w=20 and p.x=5, the new width is 25.
			// With p.x=40 it would be -10, so it is clamped to 0 and p.x is rewritten to 30, the
			// fixed right edge; p itself is modified in that case.
			double angle = r.getAngle();
			if (angle == 0. ) {
				double newWidth = (r.getX() - p.x) + r.getWidth();
				double newHeight = (r.getY() - p.y) + r.getHeight();
				if (newWidth < 0) {
					newWidth = 0;
					p.x = r.getX()+r.getWidth();
				}
				if (newHeight < 0) {
					newHeight = 0;
					p.y = r.getY()+r.getHeight();
				}
				r.set(p.x, p.y, newWidth, newHeight);
			} else {
				// Both p and the current UR corner are rotated by -angle around the old anchor, so
				// that in this local frame the sides are axis-parallel and plain subtraction gives
				// width and height.
				Double prot = (Double) p.clone();
				rotate(prot, - angle,r.getX(), r.getY());
				Double ur = new Double();
				UR.init(r, ur);
				rotate(ur, - angle,r.getX(), r.getY());
				double newWidth = ur.getX() - prot.getX();
				double newHeight = ur.getY() - prot.getY();
				// When clamped, the anchor is recomputed in the local frame as UR minus the
				// clamped size, then rotated back into p so p is again in world coordinates.
				if ((newWidth < 0) || (newHeight < 0)) {
					if (newWidth < 0) {
						newWidth = 0;
					}
					if (newHeight < 0) {
						newHeight = 0;
					}
					p.x = ur.getX() - newWidth;
					p.y = ur.getY() - newHeight;
					rotate(p, angle, r.getX(), r.getY());
				}
				// If nothing was clamped, p is still the untouched world point, and it is already
				// the new anchor.
				r.set(p.x,p.y, newWidth, newHeight);
			}
		}

		@Override
		protected void init(AbstractRotableRectangle2D r, Double p) {
			p.x=r.getX();
			p.y=r.getY();
		}

		@Override
		public void init(AbstractRotableRectangle2D r, int index, int offset, double[] ps) {
			// Each corner takes two consecutive doubles, x then y, starting at offset plus twice
			// its index: LL fills offset and offset+1, UL fills offset+6 and offset+7.
			offset+=index*2;
			ps[offset] = r.getX();
			ps[offset+1] = r.getY();
		}
	},
	LR(1) {
		@Override
		public double getX(double x, double y, double w, double h) {
			return x+w;
		}

		@Override
		public double getY(double x, double y, double w, double h) {
			return y;
		}

		@Override
		public void set(AbstractRotableRectangle2D r, Double p) {
			// TODO Tests of NaN and Infinite
			double angle = r.getAngle();
			// Dragging LR keeps the left edge and the y+h edge fixed: the anchor keeps its x but
			// takes p's y. For x=0, y=0, w=10, h=8 and p=(12,3) the result is anchor (0,3), width
			// 12, height 5. A p.y above 8 clamps the height to 0 and puts the anchor at y=8.
			Double newLL = new Double();
			
			if (angle == 0. ) {
				newLL.x = r.getX();
				newLL.y = p.y;
				double newWidth = p.x-newLL.x;
				double newHeight = r.getHeight() - (p.y - r.getY());
				if (newWidth < 0) {
					newWidth = 0;
				}
				if (newHeight < 0) {
					newHeight = 0;
					newLL.y = r.getY()+r.getHeight();
				}
				r.set(newLL.x, newLL.y, newWidth, newHeight);
			} else {
				// The same rules are applied to p expressed in the unrotated frame. The anchor is
				// built there and rotated back to world coordinates only just before set, and p is
				// left unchanged.
				Double prot = (Double) p.clone();
				rotate(prot, - angle, r.getX(), r.getY());
				newLL.x = r.getX();
				newLL.y = prot.y;
				double newWidth = prot.x-newLL.x;
				double newHeight = r.getHeight() - (prot.y - r.getY());
				if ((newWidth < 0) || (newHeight < 0)) {
					if (newWidth < 0) {
						newWidth = 0;
					}
					if (newHeight < 0) {
						newHeight = 0;
						newLL.y = r.getY() + r.getHeight();
					}
				}
				rotate(newLL, angle, r.getX(), r.getY());
				r.set(newLL.x, newLL.y, newWidth, newHeight);
			}
		}

		@Override
		protected void init(AbstractRotableRectangle2D r, Double p) {
			// Rotates the corner's offset from the anchor, here (width, 0), by the angle and adds
			// the anchor, so the rectangle turns about its LL corner.
			rotate(r.getWidth(), 0., r.getAngle(), p);
			p.x+=r.getX();
			p.y+=r.getY();
		}

		@Override
		public void init(AbstractRotableRectangle2D r, int index, int offset, double[] ps) {
			offset+=index*2;
			rotate(r.getWidth(), 0., r.getAngle(), offset, ps);
			ps[offset]+=r.getX();
			ps[offset+1]+=r.getY();
		}
	},
	UR(2) {
		@Override
		public double getX(double x, double y, double w, double h) {
			return x+w;
		}

		@Override
		public double getY(double x, double y, double w, double h) {
			return y+h;
		}

		@Override
		public void set(AbstractRotableRectangle2D r, Double p) {
			// TODO Tests of NaN and Infinite
			double angle = r.getAngle();
			
			// Dragging UR leaves the anchor where it is, so only width and height change. Each is
			// the distance from the anchor to p, clamped at zero; in the rotated case p is first
			// rotated into the local frame.
			if (angle == 0. ) {
				double newWidth = p.x - r.getX();
				double newHeight = p.y - r.getY();
				if (newWidth < 0) {
					newWidth = 0;
				}
				if (newHeight < 0) {
					newHeight = 0;
				}
				r.set(r.getX(), r.getY(), newWidth, newHeight);
			} else {
				Double prot = (Double) p.clone();
				rotate(prot, - angle, r.getX(), r.getY());
				double newWidth = prot.x - r.getX();
				double newHeight = prot.y - r.getY();
				if (newWidth < 0) {
					newWidth = 0;
				}
				if (newHeight < 0) {
					newHeight = 0;
				}
				r.set(r.getX(), r.getY(), newWidth, newHeight);
			}
		}

		@Override
		protected void init(AbstractRotableRectangle2D r, Double p) {
			rotate(r.getWidth(), r.getHeight(), r.getAngle(), p);
			p.x+=r.getX();
			p.y+=r.getY();
		}

		@Override
		public void init(AbstractRotableRectangle2D r, int index, int offset, double[] ps) {
			offset+=index*2;
			rotate(r.getWidth(), r.getHeight(), r.getAngle(), offset, ps);
			ps[offset]+=r.getX();
			ps[offset+1]+=r.getY();
		}
	},
	UL(3) {
		@Override
		public double getX(double x, double y, double w, double h) {
			return x;
		}

		@Override
		public double getY(double x, double y, double w, double h) {
			return y+h;
		}

		@Override
		public void set(AbstractRotableRectangle2D r, Double p) {
			// TODO Tests of NaN and Infinite
			double angle = r.getAngle();
			Double newLL = new Double();
			
			// Dragging UL keeps the right edge and the y edge fixed: the anchor takes p's x, and
			// the width shrinks as p moves right. If p passes the right edge, the width clamps to
			// 0 and the anchor sits at x+w.
			if (angle == 0. ) {
				newLL.x = p.x;
				newLL.y = r.getY();
				double newWidth = r.getWidth() - (p.x - r.getX());
				double newHeight = p.y-newLL.y;
				if (newWidth < 0) {
					newWidth = 0;
					newLL.x = r.getX()+r.getWidth();
				}
				if (newHeight < 0) {
					newHeight = 0;
				}
				r.set(newLL.x, newLL.y, newWidth, newHeight);
			} else {
				Double prot = (Double) p.clone();
				rotate(prot, - angle, r.getX(), r.getY());
				newLL.x = prot.x;
				newLL.y = r.getY();
				double newWidth = r.getWidth() - (prot.x - r.getX());
				double newHeight = prot.y - newLL.y;
				if (newWidth < 0) {
					newWidth = 0;
					newLL.x = r.getX()+r.getWidth();
				}
				if (newHeight < 0) {
					newHeight = 0;
				}
				rotate(newLL, angle, r.getX(), r.getY());
				r.set(newLL.x, newLL.y, newWidth, newHeight);
			}
		}

		@Override
		protected void init(AbstractRotableRectangle2D r, Double p) {
			rotate(0., r.getHeight(), r.getAngle(), p);
			p.x+=r.getX();
			p.y+=r.getY();
		}

		@Override
		public void init(AbstractRotableRectangle2D r, int index, int offset, double[] ps) {
			offset+=index*2;
			rotate(0., r.getHeight(), r.getAngle(), offset, ps);
			ps[offset]+=r.getX();
			ps[offset+1]+=r.getY();
		}
	};
	private final int m_Index;
	/**
	 * Holds the constants in index order, so list[c.getIndex()] is c.
	 */
	public static final Points[] list = new Points[]{LL,LR,UR,UL};
	
	private Points( int index) {
		m_Index = index;
	}
	
	public int getIndex() {
		return m_Index;
	}
	
	public abstract double getX(double x, double y, double w, double h);
	public abstract double getY(double x, double y, double w, double h);
	public abstract void set(AbstractRotableRectangle2D r, Double p);
	protected abstract void init(AbstractRotableRectangle2D r, Double p);

	/**
	 * Rotates only this corner's slot, at positions 2*index and 2*index+1 with no offset, about
	 * the center: translate, rotate, translate back. The other slots are untouched.
	 */
	public void rotate(double[] points, double a, double centerX, double centerY) {
		int index = getIndex()*2;
		double x = points[index]-centerX;
		double y = points[index+1]-centerY;
		rotate(x,y,a, index, points);
		points[index]+=centerX;
		points[index+1]+=centerY;
	}
	
	public static void rotate(Point2D.Double point, double a, double centerX, double centerY) {
		double x = point.x-centerX;
		double y = point.y-centerY;
		rotate(x,y,a, point);
		point.x+=centerX;
		point.y+=centerY;
	}
	
	/**
	 * Uses the constant's own index, so calling it for every entry of list with the same offset
	 * fills eight consecutive doubles.
	 */
	public void init(AbstractRotableRectangle2D r, int offset, double[] ps) {
		init(r, m_Index, offset, ps);
	}
	public abstract void init(AbstractRotableRectangle2D r, int index, int offset, double[] ps) ;
	
	/**
	 * Counterclockwise rotation by a radians when the y axis points up: for (1,0) and a = pi/2 the
	 * result is about (0,1).
	 */
	protected static void rotate(double x, double y, double a, Point2D.Double p) {
		double lecos = Math.cos(a);
		double lesin = Math.sin(a);
		p.x = x*lecos-y*lesin;
		p.y = x*lesin+y*lecos;
		
	}
	
	protected static void rotate(double x, double y, double a, int offset, double[] p) {
		double lecos = Math.cos(a);
		double lesin = Math.sin(a);
		p[offset] = x*lecos-y*lesin;
		p[offset+1] = x*lesin+y*lecos;
	}
	
	/**
	 * Returns the direction of the vector (dx, dy) in radians, between -pi and pi, and takes a
	 * zero vector explicitly as angle 0.
	 */
	public static double getArg(double dx, double dy) {
		double result;
		if ((dx == 0. )&&(dy==0.))
			result = 0;
		else result = Math.atan2(dy, dx);
		return result;
	}
}

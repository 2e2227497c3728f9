/*
 * Pushes a polygon's triangle vertices toward or away from their centre of mass. blur first
 * recomputes the centre, then scales the first vertex of each six-float group toward it by amount
 * and the second vertex by 2 minus amount.
 */
package com.torsadex.negativeenergy.gui;

import com.torsadex.game.Game;
import com.torsadex.game.gui.DrawablePolygon;
import com.torsadex.game.utils.XY;

/**
 * Polygon whose vertices can be blurred around their centre of mass
 */
public class PolygonShadow extends DrawablePolygon {
	protected final XY _cm_xy = XY.nw();
	protected boolean _closed = false;
	protected final XY _aux_xy0 = XY.nw(), _aux_xy1= XY.nw(),_aux_xy2=XY.nw ();


	private void calculateCM () {
		_cm_xy.set(0f, 0f);
		for (int i=0; i<_total_vertices*2*3; i+=3)
			_cm_xy.addition(_triangle_vertices [i],_triangle_vertices [i+1]);
		// With no vertices the division is skipped and the centre stays at (0,0).
		if (_total_vertices>0)
			_cm_xy.division (_total_vertices*2);
	}
		
	void setClosed (boolean closed) {_closed=closed;};
	
	public void blur (float amount) {
		calculateCM ();
		Game.log ("CM="+_cm_xy);
		for (int i=0; i<_total_vertices*2*3; i+=6) {
			_aux_xy0.set (_triangle_vertices [i],_triangle_vertices [i+1]);
			_aux_xy2.set(_aux_xy0);
			_aux_xy2.substraction(_cm_xy);
			// With amount 0.8, a first vertex 10 units from the centre ends up 8 away, while its
			// paired vertex ends up 12 away.
			_aux_xy2.multiplication(amount)
					.addition(_cm_xy);
			_triangle_vertices [i]=_aux_xy2.getX();
			_triangle_vertices [i+1]=_aux_xy2.getY();
			
			_aux_xy1.set(_triangle_vertices [i+3],_triangle_vertices [i+4]);
			_aux_xy2.set(_aux_xy1);
			_aux_xy2.substraction(_cm_xy);
			_aux_xy2.multiplication(2-amount)
					.addition(_cm_xy);
			_triangle_vertices [i+3]=_aux_xy2.getX();
			_triangle_vertices [i+4]=_aux_xy2.getY();				
		}
	}
	
}

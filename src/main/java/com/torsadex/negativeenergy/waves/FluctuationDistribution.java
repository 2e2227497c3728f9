/*
 * Gives each vertex of a Fluctuation its target position, moved from equilibrium toward a far
 * "triangle peak" by a weight that falls off with distance from the centre. The call with radius_n
 * 0 must come first in each pass, since it sets the peak the others use.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.utils.XY;

public final class FluctuationDistribution
{ private Vertex _base_vertex;
  private XY _triangle_peak = XY.nw();
  private Fluctuation _fluctuation;
  public FluctuationDistribution( Fluctuation fluctuation)
  { _fluctuation=fluctuation;
  }
  public XY getPosition4Vertex( Vertex vertex, int radius_n )
  { if ( radius_n == 0 )
         setBaseCenter( vertex );
    XY dxy = _triangle_peak.substractionInstance( vertex.getEquilibriumXY() );
    float r = curveHeight( radius_n );
    // The triangle peak lies at base + 20*(peak - base), so the centre vertex (r = 1) moves
    // 0.05*20 = 1 times the offset and lands exactly on the real peak.
    dxy.multiplication( 0.05f * r );
    return vertex.getEquilibriumXY().additionInstance( dxy );
  }
  public float curveHeight( int radius_n )
  { float x = 1.5f *radius_n/ (_fluctuation.getRadius()+1);
    return (float) Math.exp( -( x*x*x*x ) );
  }
  public void setBaseCenter( Vertex vertex )
  { _base_vertex = vertex;
    XY base_xy = _base_vertex.getEquilibriumXY();
    XY real_peak = _fluctuation.getPeak();
    XY difference_xy = real_peak.substractionInstance(base_xy);
    difference_xy.multiplication(20.0f); // difference_xy is enlarged a lot
    // the peak of the triangle is the base plus the enlarged difference
    _triangle_peak.set( base_xy );
    _triangle_peak.addition( difference_xy );
  }
}

/*
 * A straight, vibrating arc between the equilibrium positions of two vertices, made of evenly
 * spaced vertices with one echo layer. createVertices builds the chain through recalculateArc,
 * which caches both endpoints and links each vertex to its neighbours. While the arc is active,
 * each cycleTask checks whether an endpoint has moved by at least the threshold. If one has, the
 * whole chain is rebuilt. Otherwise, while mobile, the existing vertices are respaced along the
 * segment. The inherited vibration and on-screen steps run after that. The colour index fixed at
 * construction decides how setArcLightningColors tints each vertex.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.Game;
import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.XY;
import com.torsadex.negativeenergy.tuples.VertexVertex;

public class ArcLightning extends Wave
{
  protected void setActive(){ _active=true; }
  protected void setUnactive(){ _active=false; }
  @Override protected int getTotalEchoes(){ return 1; }
  @Override protected void createVertices(){ recalculateArc(); }
  @Override protected void setVibrationValues()
  {
    _ratio_alfa=3;
    _modulation_alfa = 0.15f;
    _ratio_beta=2;
    _modulation_beta = 0.3f;
    _ratio_gamma=1;
    _modulation_gamma = 0.4f;
    _vibration_ratio = 0.1f;
  }
  public void setAsVeryHighVibration()
  {
    _ratio_alfa=3;
    _modulation_alfa = 0.6f;
    _ratio_beta=2;
    _modulation_beta = 1.2f;
    _ratio_gamma=1;
    _modulation_gamma = 1.6f;
    _vibration_ratio = 0.2f;
  }
  /**
   * HIGHTEST_COLOUR and ORANGE share the value 5, so the random pick can land on orange.
   */
  public static final int RANDOM_COLOR=0, PURPLE=1, RED=2, BLUE=3, BRIGHT_RED=4, HIGHTEST_COLOUR=5, ORANGE=5 ;
  public ArcLightning( Vertex v0, Vertex v1 )
  { this(v0,v1,RANDOM_COLOR);
  }
  public ArcLightning( Vertex v0, Vertex v1, int forced_color )
  { _vertex0=v0;
    _vertex1=v1;
    _xy0.set( v0.getEquilibriumXY() );
    _xy1.set( v1.getEquilibriumXY() );
    initialState();
    _echo_waves[0].resizeBuffers(500);
    _max_stroke_width = 0.002f;
    _min_stroke_width = 0.0015f;
    if ( forced_color==RANDOM_COLOR )
         selectRandomColour();
    else _color=forced_color;
  }
  protected void selectRandomColour()
  {
    // Math.random()*5 lies in [0,5), so ceil gives 1..5. For example, 0.43 gives 2.15, which
    // becomes 3 (BLUE). Only an exact 0 gives RANDOM_COLOR, which matches no case and leaves the
    // colours untouched.
    _color = (int) Math.ceil( Math.random()*(HIGHTEST_COLOUR) );
    Game.log("color: "+_color);
  }
  @Override
  protected void setArcLightningColors( int vertex_index, Colour base_color
                                      , Colour bright_color, int echo_index, float interpolation_factor )
  { float ratio = vertex_index/(float)(length());
    switch ( _color )
    { case PURPLE:      { base_color .setPurple() ; bright_color .setPurple() ; break; }
      case RED:           base_color .setRed()    ; bright_color .setRed()    ;   break;
      case BLUE:          base_color .setBrightBlue(); bright_color .setBrightBlue(); break;
      case BRIGHT_RED:    base_color .setRed()    ; bright_color .setBrightRed(); base_color.mixWith(bright_color,0.25f); break;
      case ORANGE:{ base_color .setOrange()    ; bright_color .setOrange()    ; break; }
    }
    // A Gaussian in the position along the arc peaks at the midpoint. At ratio 0.5 it gives
    // exp(0)*0.75 = 0.75. At ratio 0 it gives x = -2, so exp(-4)*0.75 ≈ 0.014, and the arc fades
    // out toward both ends.
    float function_value = (ratio -0.5f)*4;
    function_value = (float) Math.exp( -function_value*function_value)*0.75f;
    base_color.mixWith( bright_color, ratio );
    base_color.setAlpha(function_value);
    // Both colours end up identical, carrying the mixed tint and the fading alpha.
    bright_color.set(base_color);
  }
  private XY _xy0 = XY.nw();
  private XY _xy1 = XY.nw();
  private Vertex _vertex0;
  private Vertex _vertex1;
  protected float getLength(){ return _xy0.distance2( _xy1 ); }
  private boolean _mobile=true;
  private boolean _active=true;
  private final float VERTEX_DISTANCE = 0.005f;
  private final float THRESHOLD_DISTANCE = 0.001f;
  protected int _color;
  /**
   * A rebuild returns early, because it already re-reads both endpoints and places fresh vertices.
   */
  protected void lookForDisplacements()
  { if ( _vertex0.getEquilibriumXY().distance2( _xy0 ) >= THRESHOLD_DISTANCE
      || _vertex1.getEquilibriumXY().distance2( _xy1 ) >= THRESHOLD_DISTANCE
       )
    { recalculateArc();
      return;
    }
    if ( _mobile )
        distributeVertices();
  }
  public void refreshVertices( VertexVertex vv )
  { refreshVertices(vv._1,vv._2);
  }
  /**
   * Only the endpoints are swapped here. The next lookForDisplacements compares them with the
   * cached positions and rebuilds the chain if they differ by the threshold or more.
   */
  public void refreshVertices( Vertex v0, Vertex v1 )
  { _vertex0=v0;
    _vertex1=v1;
  }
  protected void distributeVertices()
  { XY xy0 = _vertex0.getEquilibriumXY();
    XY xy1 = _vertex1.getEquilibriumXY();
    _xy0.set( xy0 );
    _xy1.set( xy1 );
    // Vertex i sits at xy0 + i*dxy for i from 0 to n-1. The last vertex therefore stops one step
    // short of xy1. This relies on _vertices still holding _total_vertices entries from the last
    // rebuild.
    XY dxy = xy1.substractionInstance(xy0).division(_total_vertices);
    XY xy_i = xy0.copy();
    int i;
    for ( i=0; i<_total_vertices; i++ )
    {
      _vertices[i].reinitiate( xy_i );
      xy_i.addition(dxy);
    }
  }
  protected void recalculateArc()
  { clearCacheBuffers();
    XY xy0 = _vertex0.getEquilibriumXY();
    XY xy1 = _vertex1.getEquilibriumXY();
    _xy0.set( xy0 );
    _xy1.set( xy1 );
    float arc_length = getLength();
    int previous_total = _total_vertices;
    // The count comes from the arc length at one vertex per VERTEX_DISTANCE, truncated. For
    // example, a length of 0.5 gives 100 vertices.
    _total_vertices = (int) (arc_length / VERTEX_DISTANCE);
    if ( previous_total > _total_vertices )
    { // buffers beyond the new total must be cleaned
      // Echo buffer entries past the new count would still hold old vertex data, so they are
      // cleared up to the old count.
      for ( BlurLightning b_l : _echo_waves )
            b_l.cleanBuffersFrom(_total_vertices+1,previous_total);
    }
    _vertices = new Vertex[_total_vertices];
    XY dxy = xy1.substractionInstance(xy0).division(_total_vertices);
    XY xy_i = xy0.copy();
    int i;
    for ( i=0; i<_total_vertices; i++ )
    { Vertex vertex     = Vertex.nw(xy_i);
      _vertices[i]= vertex;
      vertex.setEnergyType( Vertex.PURPLE_ARC );
      xy_i.addition(dxy);
    }
    for ( i=0; i<_total_vertices; i++ )
    { if ( i>0 )
           _vertices[i]   .setPreviousVertex(_vertices[i-1]);
      if ( i<_total_vertices-1 )
           _vertices[i]   .setNextVertex(_vertices[i+1]);
    }
  }
  @Override
  protected void vibration2transitional()
  { float phase = (float) Math.PI/getTotalVertices();
    int i=0;
    for ( Vertex vertex : getVertices() )
    {
      vertex.vibration2transitional( 1.5f * (float) Math.sin(i++*phase) );
    }
  }
  @Override
  protected boolean cycleTask()
  { if ( _active )
    { lookForDisplacements();
      super.externalVibration();
      super.calculateOnScreen();
    }
    return true;
  }
}

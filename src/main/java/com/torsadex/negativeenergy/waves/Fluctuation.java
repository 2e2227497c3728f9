package com.torsadex.negativeenergy.waves;

import com.torsadex.game.Game;
import com.torsadex.game.utils.XY;

public final class Fluctuation
{
  /**
   * Radius grows in steps of 6 while below this value, so it can reach 84 (78 + 6).
   */
  public static final int MAX_RADIUS = 80;
  private int _contraction_cycles;
  private int _expansion_cycles;
  private int _radius;
  final int EXPANSION_CYCLES = 6;
  final int CONTRACTION_CYCLES = 10;
  final int GROUND_LEVEL = 0;
  final int EXPANSION = 1; // is fluctuating
  final int CONTRACTION = -1; // is decaying
  private int _state = GROUND_LEVEL;
  private StandingWave _standing_wave;
  private XY _peak;
  private int _center_index;
  private int _energy_type;
  private FluctuationDistribution _distribution;
  /**
   * Starts expanding with radius 0. The energy type is captured from the centre vertex at creation
   * and used to judge expansion.
   */
  public Fluctuation( StandingWave standing_wave, XY peak, int index )
  { _state = EXPANSION;
    _standing_wave  = standing_wave;
    _peak = peak.copy();
    _center_index = index;
    _energy_type = _standing_wave.getVertex(_center_index).getEnergyType();
    _distribution = new FluctuationDistribution(this);
  }
  public XY getPeak(){ return _peak; }
  /**
   * Vertices are released first unless the fluctuation is still expanding. Halving the cycle count
   * buys extra expand steps. _peak is written in place; it is a copy of the XY given at
   * construction.
   */
  public void updatePeak( XY peak )
  { Game.log("updatePeak");
    if ( _state != EXPANSION )
         completeRelease();
    _state = EXPANSION; // continue expansion
    _expansion_cycles = _expansion_cycles/2;
    _peak.set(peak);
    if ( _peak.getY() > _standing_wave.maxBlueEnergyAllowedHeight() )
         _peak.setY( _standing_wave.maxBlueEnergyAllowedHeight() );
  }
  /**
   * Reads the current centre vertex, which can differ from the type captured at creation.
   */
  public int getEnergyType()
  {
    return _standing_wave.getVertex(_center_index).getEnergyType();
  }
  public boolean isGroundLevel(){ return _state == GROUND_LEVEL; }
  public void try2Contract()
  { if ( _state == EXPANSION )
           _state =CONTRACTION;
  }
  public void fluctuate()
  { if ( _state == EXPANSION )
           expand();
    else { if (_state == CONTRACTION )
                shrink();
    }
  }
  /**
   * Releases indices centre-(radius-1) to centre+(radius-1); a radius of 0 touches nothing.
   */
  protected void completeRelease()
  { for ( int i=0; i<_radius; i++ )
    { if ( i==0 ) _standing_wave.getVertex(_center_index).return2Equilibrium();
      else
      { _standing_wave.getVertex(_center_index+i)/*right*/.return2Equilibrium();
        _standing_wave.getVertex(_center_index-i)/*left*/.return2Equilibrium();
      }
    }
  }
  private void shrink()
  { _expansion_cycles = 0;
    // The post-increment allows 11 shrink steps; the 12th call drops to ground level.
    if ( _contraction_cycles++ > CONTRACTION_CYCLES )
    { _contraction_cycles = 0;
      _state = GROUND_LEVEL;
    }
    else
    { for ( int i=0; i<_radius; i++ )
      { if ( i==0 )
                _standing_wave.getVertex(_center_index).      shrink();
        else
        { _standing_wave.getVertex(_center_index+i)/*right*/.shrink();
          _standing_wave.getVertex(_center_index-i)/*left*/ .shrink();
        }
      }
    }
  }
  public int getRadius(){ return _radius; }
  private void expand()
  { if ( _expansion_cycles  < EXPANSION_CYCLES )
    {
      Vertex vertex = _standing_wave.getVertex(_center_index);
      float  size_fraction = 0.9f;
      vertex.getCenterXY().aproach2(_distribution.getPosition4Vertex(vertex,0), size_fraction );
      for( int i=1; i<_radius; i++ )
      { Vertex vertex_left = _standing_wave.getVertex(_center_index-i);
        vertex_left.getCenterXY().aproach2(_distribution.getPosition4Vertex(vertex_left,-i), size_fraction  );
        Vertex vertex_right = _standing_wave.getVertex(_center_index + i);
        vertex_right.getCenterXY().aproach2(_distribution.getPosition4Vertex(vertex_right,i), size_fraction );
      }
      int radius_delta = 6;
      Vertex   left_vertex  = _standing_wave.getVertex( _center_index - _radius- radius_delta);
      Vertex   rigth_vertex = _standing_wave.getVertex( _center_index + _radius+ radius_delta) ;
      boolean  left_expandible = left_vertex.getEnergyType() == _energy_type;
      boolean  right_expandible= rigth_vertex.getEnergyType()== _energy_type;
      // Both probes match, so the radius grows. One match moves the centre toward it and releases
      // the vertices that the moved range leaves behind. No match leaves everything unchanged.
      int reach = Math.max( _radius, 1 ) - 1; // offsets -reach..reach are displaced
      int left_behind = Math.max( -reach, reach-radius_delta+1 ); // offsets from here to reach, on the side the centre leaves, fall out
      if ( _radius < MAX_RADIUS )
      { if (  left_expandible &&  right_expandible){  _radius+=radius_delta; }
        else
        { if (  left_expandible && !right_expandible){ for ( int j=left_behind; j<=reach; j++ ) _standing_wave.getVertex(_center_index+j).return2Equilibrium(); _center_index -= radius_delta; } // the center is moved, not the limit
          else
          { if ( !left_expandible &&  right_expandible){ for ( int j=left_behind; j<=reach; j++ ) _standing_wave.getVertex(_center_index-j).return2Equilibrium(); _center_index += radius_delta; } // the center is moved, not the limit
    } } }
      _expansion_cycles+=2;
    }
  }
} // end Fluctuation

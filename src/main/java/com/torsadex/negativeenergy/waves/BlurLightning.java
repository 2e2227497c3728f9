/*
 * One core SingleLightning plus an optional BlurLight glow, chosen at construction. Every resize,
 * clean, set and draw goes to the core and, when present, to the glow, so both keep the same
 * vertex indices.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.utils.Colour;
import com.torsadex.game.utils.XY;

import javax.microedition.khronos.opengles.GL10;

public class BlurLightning
{
  private BlurLight _blur_light;
  private SingleLightning _single_lightning;
  public BlurLightning( int total_vertices, boolean has_blur_light )
  { if ( has_blur_light )
         _blur_light = new BlurLight(total_vertices);
    _single_lightning = new SingleLightning(total_vertices);
  }
  public void resizeBuffers( int total_vertices )
  { if (_blur_light!=null)
        _blur_light.resizeBuffers(total_vertices);
    _single_lightning.resizeBuffers(total_vertices);
  }
  public void cleanBuffersFrom( int i0, int i1 )
  { if (_blur_light!=null)
        _blur_light.cleanBuffersFrom(i0,i1);
    _single_lightning.cleanBuffersFrom(i0,i1);
  }
  public void set( int index, XY xy, XY orto_xy, float stroke_width
    , Colour base_color, Colour bright_color
    , BrightStroke bright_stroke
    , XY aux_xy0, XY aux_xy1
  )
  { _single_lightning.set( index, xy, orto_xy, stroke_width, base_color, bright_color, aux_xy0, aux_xy1 );
    if ( _blur_light!=null )
         _blur_light.set( index, xy, orto_xy, stroke_width, base_color, base_color, bright_stroke, aux_xy0, aux_xy1 );
  }
  public void draw( GL10 context )
  { if ( _blur_light!=null )
           _blur_light.draw( context );
    _single_lightning.    draw( context );
  }
  public  SingleLightning getSingleLightning(){ return _single_lightning; }
}

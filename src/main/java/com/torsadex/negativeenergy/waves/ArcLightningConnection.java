/*
 * Links two waves with an ArcLightning between one random vertex of each, driven by a timed cycle.
 * The constructor tries to build the arc at once. If either wave gives no vertex, the arc stays
 * null and later cycles retry. Each cycleTask picks a random sleep below 500. With a 25% chance it
 * deactivates the arc. Otherwise it creates the arc, reactivates it, or flags the connection for
 * deletion once either wave should be deleted. move and draw forward to the arc only when it
 * exists.
 */
package com.torsadex.negativeenergy.waves;

import com.torsadex.game.Entity;
import com.torsadex.game.Frequency;
import com.torsadex.game.utils.TimePeriod;

import javax.microedition.khronos.opengles.GL10;

public final class ArcLightningConnection extends Frequency
{
  protected Wave _wave0;
  protected Wave _wave1;
  protected ArcLightning _arc_lightning;
  protected boolean _should_be_deleted;
  private TimePeriod _expiration_time_period = null;
  public ArcLightningConnection( Wave w0, Wave w1 )
  { _wave0 = w0;
    _wave1 = w1;
    updateArcLightning();
    setSleepTime(1.0f);
  }
  public ArcLightningConnection destroy()
  { _wave0=null;
    _wave1=null;
    _arc_lightning=null;
    return this;
  }
  protected void setExpirationTime(long d_t)
  { _expiration_time_period = new TimePeriod(d_t);
  }
  /**
   * The deletion flag wins. Without an expiration period set, the connection never expires on time
   * alone.
   */
  public boolean hasExpired()
  { return  _should_be_deleted
          ? true
          : _expiration_time_period == null
            ? false
            : _expiration_time_period.isOver();
  }
  public boolean involves( Entity e )
  { return _wave0==e || _wave1==e;
  }
  public boolean is( Entity e0, Entity e1 )
  { return _wave0==e0 && _wave1==e1;
  }
  protected void updateArcLightning()
  {
    if ( _arc_lightning==null )
    {
      Vertex v0 = _wave0.getRandomVertex();
      Vertex v1 = _wave1.getRandomVertex();
      if ( v0== null || v1 == null )
        return;
      _arc_lightning = new ArcLightning( v0, v1 );
    }
    else
    if ( _wave0.shouldBeDeleted() || _wave1.shouldBeDeleted() )
       _should_be_deleted=true;
    else
       _arc_lightning.setActive();
  }
  public void move()
  { newCycle();
    if ( _arc_lightning!=null )
         _arc_lightning.newCycle();
  }
  public void draw( GL10 context )
  { if ( _arc_lightning!=null )
         _arc_lightning.draw( context );
  }
  @Override
  public boolean cycleTask()
  { setSleepTime( 5*100.0f * (float) Math.random() );
    if ( Math.random() < 0.25 )
    { if ( _arc_lightning != null )
           _arc_lightning.setUnactive();
    }
    else
      updateArcLightning(); 
    return true;
  }
}

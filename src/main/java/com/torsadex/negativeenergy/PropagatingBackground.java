/*
 * Star background that drifts slowly in a closed loop and pulses in scale, driven by the game
 * clock. The constructor and every cycleTask recompute the offset and scale from Game.getTime().
 * The results go to the wrapped Background, which does the drawing.
 */
package com.torsadex.negativeenergy;

import com.torsadex.game.Game;
import com.torsadex.game.Visible;
import com.torsadex.game.gui.Background;
import com.torsadex.game.utils.XY;

import javax.microedition.khronos.opengles.GL10;

public final class PropagatingBackground
extends Visible
{
   private Background _background = new Background()
   {
      protected int getImageId()
      {
         return R.drawable.stars_0;
      }
   };
   
   private XY _xy0            = XY.nw();
   private XY _Dxy            = XY.nw();
   /**
    * Amplitude of the scale pulse: the width proportion swings between 0.8 and 1.2.
    */
   private double _size_delta = 0.2;
   private double _radius     = 0.2;
   /**
    * Angular speed per unit of Game.getTime(); one full loop takes 2π/0.000025, about 251,327
    * units.
    */
   private double _omega      = 0.000025;

   /**************************
    * PropagatingBackground
    *************************/
   public PropagatingBackground()
   {
      initialState();
   }

   /*****************************
    * initialState
    ****************************/
   public void initialState()
   {
      setHerzs(25);
      
      moveBackground();
   }
   
   /**************************
    * cycleTask
    *************************/
   public boolean cycleTask()
   {
      moveBackground();
      
      return true;
   }

   /************************
    * moveBackground
    ***********************/
   private void moveBackground()
   {
      double t = Game.getTime();
      double width_proportion = (1f + _size_delta * Math.sin(3.3 * _omega * t));
      // With radius 0.2 both offsets stay within [-0.4, 0]; at t = 0 this gives d_x = -0.2, d_y =
      // 0 and a scale of 1.
      double d_x = _radius * (-1 + Math.sin(_omega * t));
      double d_y = _radius * (-1 + Math.cos(_omega * t));
      _Dxy.setX((float)d_x);
      _Dxy.setY((float)d_y);
      
      double x = _xy0.getX() + d_x;
      double y = _xy0.getY() + d_y;
      _background.setDimensions((float)x, (float)y, (float)width_proportion);
   }
   
   /*****************
    * draw
    ****************/
   public void draw(GL10 gl)
   {
      _background.draw(gl);
   }
}

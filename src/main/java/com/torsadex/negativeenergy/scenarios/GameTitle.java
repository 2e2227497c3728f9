/*
 * Shows the game title image as a window sprite at a fixed position and size. cycleTask returns
 * true on every cycle and does no other work.
 */
package com.torsadex.negativeenergy.scenarios;

import com.torsadex.game.gui.Sprite;
import com.torsadex.game.gui.WindowSprite;
import com.torsadex.negativeenergy.R;

public class GameTitle extends WindowSprite {
  public GameTitle() {
    super( new Sprite() {
      @Override
      protected int getImageId() {
        return R.drawable.title_negative_energy;
      }

      @Override
      protected int size() {
        return 256;
      }
    } );
    initialState();
    setPosition( 0.1f, 0.9f, 0.5f, 0.5f );
  }

  @Override
  public boolean cycleTask() {
    return true;
  }
}

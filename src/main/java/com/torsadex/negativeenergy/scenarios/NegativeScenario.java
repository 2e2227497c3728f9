/*
 * Abstract base for play scenarios that own a standing wave, a list of wave propagations and a
 * list of arc-lightning connections, and that draw arcs first, then the wave, then the
 * propagations. Arcs are added and removed singly, by involved entity, or swept by
 * moveArcLightnings, which moves the live ones and drops the expired ones. Both sweeps collect
 * their victims first and remove them in a second loop, because removing from an ArrayList inside
 * its own for-each loop throws ConcurrentModificationException.
 */
package com.torsadex.negativeenergy.scenarios;

import com.torsadex.game.Entity;
import com.torsadex.game.scenarios.GameScenario;
import com.torsadex.negativeenergy.waves.ArcLightningConnection;
import com.torsadex.negativeenergy.waves.StandingWave;
import com.torsadex.negativeenergy.waves.WavePropagation;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public abstract class NegativeScenario extends GameScenario {
    public static final int WAVE_PROPAGATION_LEVEL  = 1;
    public static final int ARC_LIGHTNING_LEVEL     = 2;
    public static final int STANDING_WAVE_LEVEL     = 3;

    protected StandingWave _standing_wave;
    protected final ArrayList<WavePropagation> _wave_propagations = new ArrayList<WavePropagation>();
    protected final ArrayList<ArcLightningConnection> _arc_lightnings = new ArrayList<ArcLightningConnection>();
    /**
     * Scratch list reused by moveArcLightnings and cleared at the start of each call, so it holds
     * only that pass's expired arcs.
     */
    protected final ArrayList<ArcLightningConnection> _arcs2be_removed = new ArrayList<ArcLightningConnection>();

    public NegativeScenario(){
        _standing_wave = new StandingWave();
    }

    @Override
    public void init() {}

    @Override
    public void draw(GL10 gl) {
        for(ArcLightningConnection alc: _arc_lightnings) {
            alc.draw(gl);
        }
        // Subclasses can reassign this protected field, so it may be null here.
        if(_standing_wave != null)
            _standing_wave.draw(gl);
        for(WavePropagation wave_propagation: _wave_propagations) {
            wave_propagation.draw(gl);
        }
    }

    public void add(ArcLightningConnection alc) {
        _arc_lightnings.add(alc);
    }

    public void moveArcLightnings() {
        _arcs2be_removed.clear();
        for(ArcLightningConnection alc: _arc_lightnings) {
            // An arc that has expired is not moved in the pass that removes it.
            if(alc.hasExpired())
                _arcs2be_removed.add(alc);
            else
                alc.move();
        }
        for(ArcLightningConnection alc: _arcs2be_removed) {
            _arc_lightnings.remove(alc);
        }
    }

    public void remove(ArcLightningConnection alc) {
        _arc_lightnings.remove(alc);
    }

    public void removeArcLightningsFor(Entity e) {
        // A fresh list on each call, unlike the shared _arcs2be_removed.
        ArrayList<ArcLightningConnection> _2bDeleted = new ArrayList<ArcLightningConnection>();
        for(ArcLightningConnection alc: _arc_lightnings) {
            if(alc.involves(e))
                _2bDeleted.add(alc);
        }
        for(ArcLightningConnection alc: _2bDeleted) {
            // Whatever destroy returns is the object removed from the list.
            _arc_lightnings.remove(alc.destroy());
        }
    }

    /**
     * Returns the first arc in insertion order for which is(e0, e1) holds, or null if none does.
     */
    public ArcLightningConnection findArcLightningConnection(Entity e0, Entity e1) {
        for(ArcLightningConnection alc: _arc_lightnings) {
            if(alc.is(e0, e1))
                return alc;
        }
        return null;
    }
}

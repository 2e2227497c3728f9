package com.torsadex.game;

/**
 * Clase base de las entidades del juego. Frequency le asocia una
 * frecuencia con respecto al bucle principal del juego, que internamente
 * es el redibujado de la componente de OpenGL (ScreenGL.onDrawFrame).
 * 
 * Una entidad debe concretar la tarea que cumple, que será ejecutada
 * por el bucle principal según nos lo indica Frequency.
 */
public abstract class Entity {

}

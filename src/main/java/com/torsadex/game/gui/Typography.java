/*
 * Defines the glyph style that Labels use: a concrete subclass measures strings through heightOf
 * and widthOf and builds one Letter per character. createLetters walks a string and calls
 * newLetter for each character, which dispatches to a protected per-character factory. Every
 * factory a subclass does not override delegates to the abstract __, so that fallback glyph covers
 * all unsupported input. sizeOf combines the two measurements into a caller-supplied XY.
 */
package com.torsadex.game.gui;

import com.torsadex.game.utils.XY;

import java.util.ArrayList;

/**
 * This class is the definition of the style of all {@link Label}s. Subclasses override the
 * methods of the characters they support; every other character falls back to {@link #__}.
 * Maybe not all the characters are needed in the current level and in order to not to
 * waste resources, you can define the objects in a lazy way.
 */
public abstract class Typography {
    /**
     * Read through isMonosize; nothing in this class assigns it, so it stays false unless a
     * subclass sets it.
     */
    protected boolean _monosize;

    public Typography () {}

    /**
     * Writes widthOf into x and heightOf into y of the caller's result_xy and returns that same
     * object, so one XY can be reused across calls instead of allocating a new one.
     */
    public XY sizeOf(String string, XY result_xy) {
        result_xy.setX(widthOf(string));
        result_xy.setY(heightOf(string));
        return result_xy;
    }

    /**
     * Measuring a whole string is left to each subclass, which is where monospaced and
     * proportional styles can differ.
     */
    public abstract float heightOf(String string);

    public abstract float widthOf(String string);

    public final boolean isMonosize() {
        return _monosize;
    }

    /**
     * Appends one Letter per character, in string order and all with the same size, without
     * clearing the list first; an empty string adds nothing.
     */
    public void createLetters(String string, ArrayList<Letter> letters, XY size) {
        for (int i = 0; i < string.length(); i ++) {
            Letter l = newLetter(string.charAt(i), size);
            letters.add(l);
        }
    }

    /**
     * Only the digits 0-9 and the uppercase letters A-Z have their own branch; lowercase letters,
     * spaces and punctuation take the default branch, so newLetter('a', size) returns __(size).
     */
    public Letter newLetter(char l, XY size) {
        Letter result;
        switch (l) {
            case '0':
                result = _0(size);
                break;
            case '1':
                result = _1(size);
                break;
            case '2':
                result = _2(size);
                break;
            case '3':
                result = _3(size);
                break;
            case '4':
                result = _4(size);
                break;
            case '5':
                result = _5(size);
                break;
            case '6':
                result = _6(size);
                break;
            case '7':
                result = _7(size);
                break;
            case '8':
                result = _8(size);
                break;
            case '9':
                result = _9(size);
                break;
            case 'A':
                result = _A(size);
                break;
            case 'B':
                result = _B(size);
                break;
            case 'C':
                result = _C(size);
                break;
            case 'D':
                result = _D(size);
                break;
            case 'E':
                result = _E(size);
                break;
            case 'F':
                result = _F(size);
                break;
            case 'G':
                result = _G(size);
                break;
            case 'H':
                result = _H(size);
                break;
            case 'I':
                result = _I(size);
                break;
            case 'J':
                result = _J(size);
                break;
            case 'K':
                result = _K(size);
                break;
            case 'L':
                result = _L(size);
                break;
            case 'M':
                result = _M(size);
                break;
            case 'N':
                result = _N(size);
                break;
            case 'O':
                result = _O(size);
                break;
            case 'P':
                result = _P(size);
                break;
            case 'Q':
                result = _Q(size);
                break;
            case 'R':
                result = _R(size);
                break;
            case 'S':
                result = _S(size);
                break;
            case 'T':
                result = _T(size);
                break;
            case 'U':
                result = _U(size);
                break;
            case 'V':
                result = _V(size);
                break;
            case 'W':
                result = _W(size);
                break;
            case 'X':
                result = _X(size);
                break;
            case 'Y':
                result = _Y(size);
                break;
            case 'Z':
                result = _Z(size);
                break;
            default:
                result = __(size);
        }
        return result;
    }

    /**
     * Each per-character factory defaults to __, so a subclass that implements only __ draws every
     * character with that glyph. Overriding, say, _7 changes just the '7', while the other
     * characters keep falling back.
     */
    protected Letter _0(XY size) {
        return __(size);
    }
    protected Letter _1(XY size){
        return __(size);
    }
    protected Letter _2(XY size){
        return __(size);
    }
    protected Letter _3(XY size){
        return __(size);
    }
    protected Letter _4(XY size){
        return __(size);
    }
    protected Letter _5(XY size){
        return __(size);
    }

    protected Letter _6(XY size){
        return __(size);
    }

    protected Letter _7(XY size){
        return __(size);
    }

    protected Letter _8(XY size){
        return __(size);
    }

    protected Letter _9(XY size){
        return __(size);
    }

    protected Letter _A(XY size){
        return __(size);
    }

    protected Letter _B(XY size){
        return __(size);
    }
    protected Letter _C(XY size){
        return __(size);
    }
    protected Letter _D(XY size){
        return __(size);
    }
    protected Letter _E(XY size){
        return __(size);
    }
    protected Letter _F(XY size){
        return __(size);
    }
    protected Letter _G(XY size){
        return __(size);
    }

    protected Letter _H(XY size){
        return __(size);
    }

    protected Letter _I(XY size){
        return __(size);
    }

    protected Letter _J(XY size){
        return __(size);
    }

    protected Letter _K(XY size){
        return __(size);
    }

    protected Letter _L(XY size){
        return __(size);
    }

    protected Letter _M(XY size){
        return __(size);
    }

    protected Letter _N(XY size){
        return __(size);
    }

    protected Letter _O(XY size){
        return __(size);
    }

    protected Letter _P(XY size){
        return __(size);
    }

    protected Letter _Q(XY size){
        return __(size);
    }

    protected Letter _R(XY size){
        return __(size);
    }

    protected Letter _S(XY size){
        return __(size);
    }

    protected Letter _T(XY size){
        return __(size);
    }

    protected Letter _U(XY size){
        return __(size);
    }

    protected Letter _V(XY size){
        return __(size);
    }

    protected Letter _W(XY size){
        return __(size);
    }

    protected Letter _X(XY size){
        return __(size);
    }

    protected Letter _Y(XY size){
        return __(size);
    }

    protected Letter _Z(XY size){
        return __(size);
    }

    /**
     * The one method every concrete typography must implement: it is the fallback for any
     * character without its own override and receives the same size that was passed to newLetter.
     */
    protected abstract Letter __(XY size);



}

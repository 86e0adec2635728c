package com.bbpos.reader.enums;

/**
 * Characters the reader can show next to an amount: currency symbols, separators and the letters
 * A to Z (the letter O is named o).
 */
public enum DisplaySymbol {
    DOLLAR,
    RUPEE,
    YEN,
    POUND,
    EURO,
    WON,
    DIRHAM,
    RIYAL,
    RIYAL_2,
    YUAN,
    NEW_SHEKEL,
    DOT,
    SLASH_AND_DOT,
    SPACE,
    A,
    B,
    C,
    D,
    E,
    F,
    G,
    H,
    I,
    J,
    K,
    L,
    M,
    N,
    o,
    P,
    Q,
    R,
    S,
    T,
    U,
    V,
    W,
    X,
    Y,
    Z
}

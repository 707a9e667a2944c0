/*
 * Names twenty-one response codes as bare enum constants with no fields, constructors or methods.
 */
package com.bravevex.network;

public enum ServerResponseCode {

    YPNXT02,
    YPNXT05,
    YPNXT07,
    YPNXT000,
    YPNXT81,
    YPNXT80,
    YP47,
    APNOADDNOFAIL,
    APNOACC,
    NOUPIServive,
    BP078,
    BP000,
    YPNXT56,
    YPNXT32,
    YPNXT31,
    ZS,
    RWD000,
    YPNXT95,
    BLK13,
    YPNXT97,
    ZR


}

/*
 * Maps each of thirty-two named car parts to a value of one generic type T. The parts include
 * roof, bumpers, doors, fenders, wheels, hubs, glass, lights and grille. Every part shares the
 * same T, so one declaration fixes the type for all of them. The class only stores and returns
 * references: no part is required, nothing links one part's value to another's, and unset parts
 * read as null.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionDetailAppearance<T> implements Serializable {
    /**
     * The fields follow no grouping in code; their order matches the order of the accessors below.
     */
    private T frontklappe;
    private T roof;
    private T cover;
    private T frontBumper;
    private T rearBumper;
    private T leftBoard;
    private T rightBoard;
    /**
     * Fields that start with capital letters keep that casing in their accessor names, for example
     * getLFFender.
     */
    private T LFFender;
    private T RFFender;
    private T LRFender;
    private T RRFender;
    private T LFDoor;
    private T RFDoor;
    private T LRDoor;
    private T RRDoor;
    private T grille;
    private T frontLight;
    private T rearLight;
    /**
     * Front and rear glass are independent of sideGlass and rSideGlass.
     */
    private T frontGlass;
    private T rearGlass;
    private T LFWheel;
    private T RFWheel;
    private T LRWheel;
    private T RRWheel;
    private T LFWheelHub;
    private T RFWheelHub;
    private T LRWheelHub;
    private T RRWheelHub;
    /**
     * sideGlass and retroreflector have the counterparts rSideGlass and rRetroreflector below.
     * Each of the four is a separate field with its own accessors.
     */
    private T sideGlass;
    private T retroreflector;
    private T rSideGlass;
    private T rRetroreflector;

    /**
     * Returns the stored reference directly; if T is mutable, changes made through it alter this
     * object's state.
     */
    public T getFrontklappe() {
        return frontklappe;
    }

    /**
     * Stores the reference without a copy or null check; passing null clears the part.
     */
    public void setFrontklappe(T frontklappe) {
        this.frontklappe = frontklappe;
    }

    public T getRoof() {
        return roof;
    }

    public void setRoof(T roof) {
        this.roof = roof;
    }

    public T getCover() {
        return cover;
    }

    public void setCover(T cover) {
        this.cover = cover;
    }

    public T getFrontBumper() {
        return frontBumper;
    }

    public void setFrontBumper(T frontBumper) {
        this.frontBumper = frontBumper;
    }

    public T getRearBumper() {
        return rearBumper;
    }

    public void setRearBumper(T rearBumper) {
        this.rearBumper = rearBumper;
    }

    public T getLeftBoard() {
        return leftBoard;
    }

    public void setLeftBoard(T leftBoard) {
        this.leftBoard = leftBoard;
    }

    public T getRightBoard() {
        return rightBoard;
    }

    public void setRightBoard(T rightBoard) {
        this.rightBoard = rightBoard;
    }

    /**
     * Like every accessor here, it neither validates nor converts: getLFFender returns whatever
     * setLFFender last stored.
     */
    public T getLFFender() {
        return LFFender;
    }

    public void setLFFender(T LFFender) {
        this.LFFender = LFFender;
    }

    public T getRFFender() {
        return RFFender;
    }

    public void setRFFender(T RFFender) {
        this.RFFender = RFFender;
    }

    public T getLRFender() {
        return LRFender;
    }

    public void setLRFender(T LRFender) {
        this.LRFender = LRFender;
    }

    public T getRRFender() {
        return RRFender;
    }

    public void setRRFender(T RRFender) {
        this.RRFender = RRFender;
    }

    public T getLFDoor() {
        return LFDoor;
    }

    public void setLFDoor(T LFDoor) {
        this.LFDoor = LFDoor;
    }

    public T getRFDoor() {
        return RFDoor;
    }

    public void setRFDoor(T RFDoor) {
        this.RFDoor = RFDoor;
    }

    public T getLRDoor() {
        return LRDoor;
    }

    public void setLRDoor(T LRDoor) {
        this.LRDoor = LRDoor;
    }

    public T getRRDoor() {
        return RRDoor;
    }

    public void setRRDoor(T RRDoor) {
        this.RRDoor = RRDoor;
    }

    public T getGrille() {
        return grille;
    }

    public void setGrille(T grille) {
        this.grille = grille;
    }

    public T getFrontLight() {
        return frontLight;
    }

    public void setFrontLight(T frontLight) {
        this.frontLight = frontLight;
    }

    public T getRearLight() {
        return rearLight;
    }

    public void setRearLight(T rearLight) {
        this.rearLight = rearLight;
    }

    public T getFrontGlass() {
        return frontGlass;
    }

    public void setFrontGlass(T frontGlass) {
        this.frontGlass = frontGlass;
    }

    public T getRearGlass() {
        return rearGlass;
    }

    public void setRearGlass(T rearGlass) {
        this.rearGlass = rearGlass;
    }

    public T getLFWheel() {
        return LFWheel;
    }

    public void setLFWheel(T LFWheel) {
        this.LFWheel = LFWheel;
    }

    public T getRFWheel() {
        return RFWheel;
    }

    public void setRFWheel(T RFWheel) {
        this.RFWheel = RFWheel;
    }

    public T getLRWheel() {
        return LRWheel;
    }

    public void setLRWheel(T LRWheel) {
        this.LRWheel = LRWheel;
    }

    public T getRRWheel() {
        return RRWheel;
    }

    public void setRRWheel(T RRWheel) {
        this.RRWheel = RRWheel;
    }

    /**
     * Hub accessors are separate from the wheel accessors above, so setting LFWheel leaves
     * LFWheelHub unchanged.
     */
    public T getLFWheelHub() {
        return LFWheelHub;
    }

    public void setLFWheelHub(T LFWheelHub) {
        this.LFWheelHub = LFWheelHub;
    }

    public T getRFWheelHub() {
        return RFWheelHub;
    }

    public void setRFWheelHub(T RFWheelHub) {
        this.RFWheelHub = RFWheelHub;
    }

    public T getLRWheelHub() {
        return LRWheelHub;
    }

    public void setLRWheelHub(T LRWheelHub) {
        this.LRWheelHub = LRWheelHub;
    }

    public T getRRWheelHub() {
        return RRWheelHub;
    }

    public void setRRWheelHub(T RRWheelHub) {
        this.RRWheelHub = RRWheelHub;
    }

    public T getSideGlass() {
        return sideGlass;
    }

    public void setSideGlass(T sideGlass) {
        this.sideGlass = sideGlass;
    }

    public T getRetroreflector() {
        return retroreflector;
    }

    public void setRetroreflector(T retroreflector) {
        this.retroreflector = retroreflector;
    }

    /**
     * The accessor keeps the field's lowercase r, so it is getrSideGlass, not getRSideGlass. Code
     * or reflection that looks up the other spelling will not find it.
     */
    public T getrSideGlass() {
        return rSideGlass;
    }

    public void setrSideGlass(T rSideGlass) {
        this.rSideGlass = rSideGlass;
    }

    /**
     * Uses the same naming as getrSideGlass: the lowercase r stays after get and set.
     */
    public T getrRetroreflector() {
        return rRetroreflector;
    }

    /**
     * Setters return void, so calls cannot be chained.
     */
    public void setrRetroreflector(T rRetroreflector) {
        this.rRetroreflector = rRetroreflector;
    }
}

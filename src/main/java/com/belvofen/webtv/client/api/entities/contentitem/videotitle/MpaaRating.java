/*
 * Lists the MPAA ratings, each with an age value; G and PG carry -1 instead of an age.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

public enum MpaaRating {
    G(-1),
    PG(-1),
    PG_13(13),
    R(17),
    NC_17(17);

    public final int age;

    MpaaRating(int age) {
        this.age = age;
    }

}

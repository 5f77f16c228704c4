/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package wndw.maisha.com.coop;

public class Play_song_info {}

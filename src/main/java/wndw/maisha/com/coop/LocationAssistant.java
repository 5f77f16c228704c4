package wndw.maisha.com.coop;

/**
 * The type of LocServ's assistant field, which LocServ never sets or uses (its fixes come from the fused
 * location API), so it has no members.
 */
public class LocationAssistant {
}

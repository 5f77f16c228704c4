/*
 * Plain holder for a record made of Poa and Poi objects plus enrolment-date, Pht and uid strings,
 * with getters, setters and a readable toString.
 */
package wndw.maisha.com.coop;

public class UidData {
    private Poa Poa;

    private String _enrolementDate;

    private String Pht;

    private String _uid;

    private Poi Poi;

    public Poa getPoa() { return Poa; }

    public void setPoa(Poa Poa) { this.Poa = Poa; }

    public String get_enrolementDate() { return _enrolementDate; }

    public void set_enrolementDate(String _enrolementDate) { this._enrolementDate = _enrolementDate; }

    public String getPht() { return Pht; }

    public void setPht(String Pht) { this.Pht = Pht; }

    public String get_uid() { return _uid; }

    public void set_uid(String _uid) { this._uid = _uid; }

    public Poi getPoi() { return Poi; }

    public void setPoi(Poi Poi) { this.Poi = Poi; }

    @Override
    public String toString()
    {
        // The output is labelled "ClassPojo" and uses the nested Poa and Poi toString results;
        // null fields print as "null".
        return "ClassPojo [Poa = "+Poa+", _enrolementDate = "+_enrolementDate+", Pht = "+Pht+", _uid = "+_uid+", Poi = "+Poi+"]";
    }
}

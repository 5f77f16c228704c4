/*
 * Plain holder of nine address-part strings, each with a getter and a setter, plus a toString that
 * prints them all on one line. The fields carry no serialization annotations. Under Gson's default
 * naming, JSON keys would need to match the field names exactly, including the leading underscore.
 */
package wndw.maisha.com.coop;

public class Poa {


    private String _subdist;
    private String _state;
    private String _po;
    private String _country;
    private String _pc;
    private String _vtc;
    private String _loc;
    private String _dist;
    private String _co;


    public String get_subdist ()
    {
        return _subdist;
    }

    public void set_subdist (String _subdist)
    {
        this._subdist = _subdist;
    }


    public String get_state ()
    {
        return _state;
    }

    public void set_state (String _state)
    {
        this._state = _state;
    }

    public String get_po ()
    {
        return _po;
    }

    public void set_po (String _po)
    {
        this._po = _po;
    }

    public String get_country ()
    {
        return _country;
    }

    public void set_country (String _country)
    {
        this._country = _country;
    }

    public String get_pc ()
    {
        return _pc;
    }

    public void set_pc (String _pc)
    {
        this._pc = _pc;
    }

    public String get_vtc ()
    {
        return _vtc;
    }

    public void set_vtc (String _vtc)
    {
        this._vtc = _vtc;
    }

    public String get_loc ()
    {
        return _loc;
    }

    public void set_loc (String _loc)
    {
        this._loc = _loc;
    }

    public String get_dist ()
    {
        return _dist;
    }

    public void set_dist (String _dist)
    {
        this._dist = _dist;
    }

    public String get_co ()
    {
        return _co;
    }

    public void set_co (String _co)
    {
        this._co = _co;
    }

    @Override
    public String toString()
    {
        // The line starts with the fixed label ClassPojo rather than the class name. String
        // concatenation prints the word null for any unset field.
        return "ClassPojo [_subdist = "+_subdist+", _state = "+_state+", _po = "+_po+", _country = "+_country+", _pc = "+_pc+", _vtc = "+_vtc+", _loc = "+_loc+", _dist = "+_dist+", _co = "+_co+"]";
    }
}

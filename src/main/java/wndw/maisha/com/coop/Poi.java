/*
 * Plain holder for three strings, _gender, _dob and _name, each with a getter and a setter.
 * toString prints all three after the fixed label ClassPojo and shows null for any field left
 * unset.
 */
package wndw.maisha.com.coop;

public class Poi {


    private String _gender;

    private String _dob;

    private String _name;

    public String get_gender ()
    {
        return _gender;
    }

    public void set_gender (String _gender)
    {
        this._gender = _gender;
    }

    public String get_dob ()
    {
        return _dob;
    }

    public void set_dob (String _dob)
    {
        this._dob = _dob;
    }

    public String get_name ()
    {
        return _name;
    }

    public void set_name (String _name)
    {
        this._name = _name;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [_gender = "+_gender+", _dob = "+_dob+", _name = "+_name+"]";
    }
}

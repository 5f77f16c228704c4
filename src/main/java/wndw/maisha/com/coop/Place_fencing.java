/*
 * Holds fixed boundary rings as lists of latitude/longitude points and tests whether a point lies
 * inside one of them. Each method that returns a list builds a fresh ArrayList of LatLng vertices
 * whose last entry repeats the first, which closes the ring. A caller passes such a list, together
 * with a tapped point, to isPointInPolygon. That method walks each pair of neighbouring vertices
 * and asks rayCastIntersect whether a ray running east from the point crosses that edge. It then
 * decides inside or outside from whether the crossing count is odd or even. The class has no
 * fields, so calls share no state and can happen in any order.
 */
package wndw.maisha.com.coop;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Declares no fields and no constructor of its own, so an instance keeps nothing between calls and
 * only serves to reach these methods.
 */
public class Place_fencing {

    /**
     * Returns a new closed ring of 13 points, which gives 12 edges, and its first and last points
     * are equal. Because each call builds a new list, a caller can add or remove points without
     * changing what later calls return.
     */
    public ArrayList<LatLng> surat_fen(){
        ArrayList<LatLng> surat_array = new ArrayList<>();
        // Each point is LatLng(latitude, longitude) in degrees; rayCastIntersect uses latitude as
        // y and longitude as x.
        LatLng latLng1 = new LatLng(21.282526,72.962610);
        LatLng latLng2 = new LatLng(21.220368,73.003816);
        LatLng latLng3 = new LatLng(21.169227,72.989224);
        LatLng latLng4= new LatLng(21.088932,72.995341);
        LatLng latLng5 = new LatLng(21.052714,72.977345);
        LatLng latLng6 = new LatLng(21.032245,72.886354);
        LatLng latLng7= new LatLng(21.042929,72.711042);
        LatLng latLng8 = new LatLng(21.076500, 72.620846);
        LatLng latLng9 = new LatLng(21.221824, 72.608944);
        LatLng latLng10= new LatLng(21.314159,72.607374);
        LatLng latLng11= new LatLng(21.294892,72.699313);
        LatLng latLng12= new LatLng(21.290124,72.872147);
        // Same coordinates as latLng1. This repeat closes the ring, because isPointInPolygon only
        // pairs j with j+1 and never wraps from the last point back to the first.
        LatLng latLng13 = new LatLng(21.282526,72.962610);

        // The order of the add calls is the order of the edges. Swapping two adds reshapes the
        // polygon and can make its edges cross each other.
        surat_array.add(latLng1);
        surat_array.add(latLng2);
        surat_array.add(latLng3);
        surat_array.add(latLng4);
        surat_array.add(latLng5);
        surat_array.add(latLng6);
        surat_array.add(latLng7);
        surat_array.add(latLng8);
        surat_array.add(latLng9);
        surat_array.add(latLng10);
        surat_array.add(latLng11);
        surat_array.add(latLng12);
        surat_array.add(latLng13);
        return surat_array;

    }

    /**
     * Returns a new closed ring of 16 points, from latLng1 to latLng16, which gives 15 edges to
     * test; latLng16 repeats latLng1.
     */
    public ArrayList<LatLng> vadodra_fen(){
        ArrayList<LatLng> vadodra_array = new ArrayList<>();
        LatLng latLng1 = new LatLng(22.432231,73.191875);
        LatLng latLng2 = new LatLng(22.419793,73.261614);
        LatLng latLng3 = new LatLng(22.369311,73.252995);
        LatLng latLng4= new LatLng(22.300195,73.275163);
        LatLng latLng5 = new LatLng(22.2473688,73.2585704);
        LatLng latLng6 = new LatLng(22.2313288,73.2398953);
        LatLng latLng7= new LatLng(22.2205336,73.2200012);
        // latLng8 and latLng9 hold the same coordinates, so the edge between them has zero length.
        // rayCastIntersect never counts such an edge. When both ends share a latitude, they are
        // either both above or both below the point and get rejected, or they sit level with it
        // and m becomes 0/0, NaN, which compares false.
        LatLng latLng8 = new LatLng(22.2206660,73.1154300);
        LatLng latLng9 = new LatLng(22.2206660,73.1154300);
        LatLng latLng10= new LatLng(22.2261835,73.0966437);
        LatLng latLng11= new LatLng(22.2425657,73.0740969);
        LatLng latLng12= new LatLng(22.2821224,73.0888867);
        LatLng latLng13 = new LatLng(22.3320912,73.0845307);
        LatLng latLng14 = new LatLng(22.4179683,73.0929378);
        LatLng latLng15 = new LatLng(22.4301104, 73.1192172);
        LatLng latLng16 = new LatLng(22.432231,73.191875);
        LatLng latLng17 = new LatLng(22.432231,73.191875);

        vadodra_array.add(latLng1);
        vadodra_array.add(latLng2);
        vadodra_array.add(latLng3);
        vadodra_array.add(latLng4);
        vadodra_array.add(latLng5);
        vadodra_array.add(latLng6);
        vadodra_array.add(latLng7);
        vadodra_array.add(latLng8);
        vadodra_array.add(latLng9);
        vadodra_array.add(latLng10);
        vadodra_array.add(latLng11);
        vadodra_array.add(latLng12);
        vadodra_array.add(latLng13);
        vadodra_array.add(latLng14);
        vadodra_array.add(latLng15);
        vadodra_array.add(latLng16);

        return vadodra_array;

    }

   /**
    * Returns a new closed ring of 16 points with 15 edges; latLng16 carries the same values as
    * latLng1.
    */
   public ArrayList<LatLng> pune_fen(){
       ArrayList<LatLng> pune_array = new ArrayList<>();
       LatLng latLng1 = new LatLng(18.4267294,73.8346806);
       LatLng latLng2 = new LatLng(18.424784,73.752902);
       LatLng latLng3 = new LatLng(18.4247652,73.683106);
       LatLng latLng4= new LatLng(18.4316747,73.6473655);
       LatLng latLng5 = new LatLng(18.4740990,73.6375379);
       LatLng latLng6 = new LatLng(18.6465849,73.6385425);
       LatLng latLng7= new LatLng(18.7841576,73.6590144);
       LatLng latLng8 = new LatLng(18.7815647,73.7987654);
       LatLng latLng9 = new LatLng(18.7830301,74.0321660);
       LatLng latLng10 = new LatLng(18.7518348,74.0778053);
       LatLng latLng11 = new LatLng(18.6919307,74.1127796);
       LatLng latLng12= new LatLng(18.5473244,74.1263115);
       LatLng latLng13 = new LatLng(18.4861885,74.1161448);
       LatLng latLng14 = new LatLng(18.4483952,74.1144346);
       LatLng latLng15 = new LatLng(18.4363699, 73.9627404);
       LatLng latLng16 = new LatLng(18.4267294, 73.8346806);

       pune_array.add(latLng1);
       pune_array.add(latLng2);
       pune_array.add(latLng3);
       pune_array.add(latLng4);
       pune_array.add(latLng5);
       pune_array.add(latLng6);
       pune_array.add(latLng7);
       pune_array.add(latLng8);
       pune_array.add(latLng9);
       pune_array.add(latLng10);
       pune_array.add(latLng11);
       pune_array.add(latLng12);
       pune_array.add(latLng13);
       pune_array.add(latLng14);
       pune_array.add(latLng15);
       pune_array.add(latLng16);
        return pune_array;

   }

    /**
     * Returns a new closed ring of 19 points with 18 edges; latLng19 repeats latLng1.
     */
    public ArrayList<LatLng> ahmedabad_fen(){
        ArrayList<LatLng> ahmedabad_array = new ArrayList<>();

        LatLng latLng1 = new LatLng(22.9324927, 72.7288672);
        LatLng latLng2 = new LatLng(23.0629625, 72.7350790);
        LatLng latLng3 = new LatLng(23.1230234, 72.7375604);
        LatLng latLng4= new LatLng(23.2718383, 72.7267385);
        LatLng latLng5 = new LatLng(23.3089166, 72.7056634);
        LatLng latLng6 = new LatLng(23.3090013, 72.6750211);
        LatLng latLng7= new LatLng(23.3055813, 72.5331330);
        LatLng latLng8 = new LatLng(23.3071346, 72.3221994);
        LatLng latLng9 = new LatLng(23.3032655, 72.2894235);
        LatLng latLng10 = new LatLng(23.2773790, 72.2606292);
        LatLng latLng11 = new LatLng(23.2324780, 72.2586579);
        LatLng latLng12= new LatLng(23.0243100, 72.2556339);
        LatLng latLng13 = new LatLng(22.9855272, 72.2628465);
        LatLng latLng14 = new LatLng(22.8908802, 72.2312203);
        LatLng latLng15 = new LatLng(22.8699335, 72.2904704);
        LatLng latLng16= new LatLng(22.8652493, 72.4968313);
        LatLng latLng17 = new LatLng(22.8668281, 72.6528992);
        LatLng latLng18 = new LatLng(22.9017646, 72.6846572);
        LatLng latLng19 = new LatLng(22.9324927, 72.7288672);

        // The nineteen adds follow declaration order, so the edges run from latLng1→latLng2
        // through latLng18→latLng19.
        ahmedabad_array.add(latLng1);
        ahmedabad_array.add(latLng2);
        ahmedabad_array.add(latLng3);
        ahmedabad_array.add(latLng4);
        ahmedabad_array.add(latLng5);
        ahmedabad_array.add(latLng6);
        ahmedabad_array.add(latLng7);
        ahmedabad_array.add(latLng8);
        ahmedabad_array.add(latLng9);
        ahmedabad_array.add(latLng10);
        ahmedabad_array.add(latLng11);
        ahmedabad_array.add(latLng12);
        ahmedabad_array.add(latLng13);
        ahmedabad_array.add(latLng14);
        ahmedabad_array.add(latLng15);
        ahmedabad_array.add(latLng16);
        ahmedabad_array.add(latLng17);
        ahmedabad_array.add(latLng18);
        ahmedabad_array.add(latLng19);


        return ahmedabad_array;
    }

    /**
     * Returns a new ring of 34 points. Its neighbouring points often sit only a few thousandths of
     * a degree apart, far closer together than in the city rings, so it outlines a much smaller
     * area.
     */
    public ArrayList<LatLng>  ahmedabadsirports_fen(){
        ArrayList<LatLng> ahmedabadairport_array = new ArrayList<>();
        LatLng latLng1 = new LatLng(23.080512, 72.617799);
        LatLng latLng2 = new LatLng(23.079054, 72.615264);
        LatLng latLng3 = new LatLng(23.074580, 72.615712);
        LatLng latLng4= new LatLng(23.073151, 72.614339);
        LatLng latLng5 = new LatLng(23.066247, 72.621898);
        LatLng latLng6 = new LatLng(23.065299, 72.621033);
        LatLng latLng7= new LatLng(23.064692, 72.621679);
        LatLng latLng8 = new LatLng(23.062585, 72.623505);
        LatLng latLng9 = new LatLng(23.062406, 72.623336);
        LatLng latLng10 = new LatLng(23.061736, 72.624044);
        LatLng latLng11 = new LatLng(23.061992, 72.624349);
        LatLng latLng12= new LatLng(23.061669, 72.625348);
        LatLng latLng13 = new LatLng(23.061071, 72.626012);
        LatLng latLng14 = new LatLng(23.062064, 72.627115);
        LatLng latLng15 = new LatLng(23.063692, 72.625300);
        LatLng latLng16= new LatLng(23.064863, 72.626559);
        LatLng latLng17 = new LatLng(23.067139, 72.624269);
        LatLng latLng18 = new LatLng(23.082827, 72.640948);
        LatLng latLng19 = new LatLng(23.082891, 72.641359);
        LatLng latLng20 = new LatLng(23.083204, 72.641610);
        LatLng latLng21 = new LatLng(23.083444, 72.641544);
        LatLng latLng22 = new LatLng(23.085529, 72.643800);
        LatLng latLng23 = new LatLng(23.085292, 72.644049);
        LatLng latLng24 = new LatLng(23.087663, 72.646169);
        LatLng latLng25 = new LatLng(23.087627, 72.646318);
        LatLng latLng26 = new LatLng(23.089102, 72.647927);
        LatLng latLng27 = new LatLng(23.089841, 72.647108);
        LatLng latLng28 = new LatLng(23.077791, 72.634275);
        LatLng latLng29 = new LatLng(23.076834, 72.631126);
        LatLng latLng30 = new LatLng(23.074908, 72.628908);
        LatLng latLng31 = new LatLng(23.076620, 72.627211);
        LatLng latLng32 = new LatLng(23.079157, 72.627063);
        // latLng33 and latLng34 both repeat latLng1. The true closing edge is therefore
        // latLng32→latLng33, and the final latLng33→latLng34 edge has zero length, so it never
        // counts as a crossing.
        LatLng latLng33 = new LatLng(23.080512, 72.617799);
        LatLng latLng34 = new LatLng(23.080512, 72.617799);
        ahmedabadairport_array.add(latLng1);
        ahmedabadairport_array.add(latLng2);
        ahmedabadairport_array.add(latLng3);
        ahmedabadairport_array.add(latLng4);
        ahmedabadairport_array.add(latLng5);
        ahmedabadairport_array.add(latLng6);
        ahmedabadairport_array.add(latLng7);
        ahmedabadairport_array.add(latLng8);
        ahmedabadairport_array.add(latLng9);
        ahmedabadairport_array.add(latLng10);
        ahmedabadairport_array.add(latLng11);
        ahmedabadairport_array.add(latLng12);
        ahmedabadairport_array.add(latLng13);
        ahmedabadairport_array.add(latLng14);
        ahmedabadairport_array.add(latLng15);
        ahmedabadairport_array.add(latLng16);
        ahmedabadairport_array.add(latLng17);
        ahmedabadairport_array.add(latLng18);
        ahmedabadairport_array.add(latLng19);
        ahmedabadairport_array.add(latLng20);
        ahmedabadairport_array.add(latLng21);
        ahmedabadairport_array.add(latLng22);
        ahmedabadairport_array.add(latLng23);
        ahmedabadairport_array.add(latLng24);
        ahmedabadairport_array.add(latLng25);
        ahmedabadairport_array.add(latLng26);
        ahmedabadairport_array.add(latLng27);
        ahmedabadairport_array.add(latLng28);
        ahmedabadairport_array.add(latLng29);
        ahmedabadairport_array.add(latLng30);
        ahmedabadairport_array.add(latLng31);
        ahmedabadairport_array.add(latLng32);
        ahmedabadairport_array.add(latLng33);
        ahmedabadairport_array.add(latLng34);
        return ahmedabadairport_array;
    }


    /**
     * Returns a new closed ring of 16 points with 15 edges; latLng16 returns to the same corner as
     * latLng1.
     */
    public ArrayList<LatLng>  jaipur_fen(){
        ArrayList<LatLng> jaipur_array = new ArrayList<>();
        LatLng latLng1 = new LatLng(26.7205593,75.6990516); //1
        LatLng latLng2 = new LatLng(26.7434672,75.5128804);   //2
        LatLng latLng3 = new LatLng(26.8366189,75.5256704);  // 3
        LatLng latLng4 = new LatLng(26.9397806,75.5274466);  // 4
        LatLng latLng5 = new LatLng(27.1539226,75.518732); //5
        LatLng latLng6 = new LatLng( 27.2429269,	75.5031603); //6
        LatLng latLng7 = new LatLng(27.2886028 ,75.5980104 ); //7
        LatLng latLng8 = new LatLng(27.3241831,75.606832); //8
        LatLng latLng9 = new LatLng(27.3571650 , 75.6862316); //9
        LatLng latLng10 = new LatLng(27.3497521, 75.9724454); //10
        LatLng latLng11 = new LatLng(27.2638521  ,76.0018354); //11
        LatLng latLng12 = new LatLng(27.2493522 , 76.0127704); //12
        LatLng latLng13 = new LatLng(27.0306871,76.0243454); //13
        LatLng latLng14 = new LatLng(26.8444193 ,76.0280037); //14
        LatLng latLng15 = new LatLng(26.7322022  ,75.9955704); //15
        LatLng latLng16 = new LatLng(26.7205593,75.6990516);//1  1-15

        jaipur_array.add(latLng1);
        jaipur_array.add(latLng2);
        jaipur_array.add(latLng3);
        jaipur_array.add(latLng4);
        jaipur_array.add(latLng5);
        jaipur_array.add(latLng6);
        jaipur_array.add(latLng7);
        jaipur_array.add(latLng8);
        jaipur_array.add(latLng9);
        jaipur_array.add(latLng10);
        jaipur_array.add(latLng11);
        jaipur_array.add(latLng12);
        jaipur_array.add(latLng13);
        jaipur_array.add(latLng14);
        jaipur_array.add(latLng15);
        jaipur_array.add(latLng16);

        return jaipur_array;

    }


  /**
   * Returns a new closed ring of 14 points with 13 edges; latLng14 repeats latLng1.
   */
  public ArrayList<LatLng>   kanpur_fen(){
      ArrayList<LatLng> kanpur_array = new ArrayList<>();
      LatLng latLng1 = new LatLng(26.6333324,80.2792104); //1
      LatLng latLng2 = new LatLng(26.6340323,80.4489903);   //2
      LatLng latLng3 = new LatLng(26.5527974,80.5458153);  // 3
      LatLng latLng4 = new LatLng(26.4872373,80.5100254);  // 4
      LatLng latLng5 = new LatLng(26.3568390,80.5160053); //5
      LatLng latLng6 = new LatLng( 26.3606139,	80.3682053); //6
      LatLng latLng7 = new LatLng(26.3524540 ,80.3251452 ); //7
      LatLng latLng8 = new LatLng(26.3475189,80.2881458); //8
      LatLng latLng9 = new LatLng(26.3675656,80.2124760); //9
      LatLng latLng10 = new LatLng( 26.4781274 , 80.1451353); //10
      LatLng latLng11 = new LatLng(26.5468640  ,80.1700052); //11
      LatLng latLng12 = new LatLng(26.5904790, 80.1624002); //12
      LatLng latLng13 = new LatLng(26.6198954,80.1819562); //13
      LatLng latLng14 = new LatLng(26.6333324,80.2792104);  //1  1-14

      kanpur_array.add(latLng1);
      kanpur_array.add(latLng2);
      kanpur_array.add(latLng3);
      kanpur_array.add(latLng4);
      kanpur_array.add(latLng5);
      kanpur_array.add(latLng6);
      kanpur_array.add(latLng7);
      kanpur_array.add(latLng8);
      kanpur_array.add(latLng9);
      kanpur_array.add(latLng10);
      kanpur_array.add(latLng11);
      kanpur_array.add(latLng12);
      kanpur_array.add(latLng13);
      kanpur_array.add(latLng14);

      return kanpur_array;


  }

   public void  jabalpur_fen(){

        LatLng latLng1 = new LatLng(23.2417299,79.9387326);
        LatLng latLng2 = new LatLng(23.3372834,77.4418304);
        LatLng latLng3 = new LatLng(23.2457044, 80.0112852);
        LatLng latLng4= new LatLng(23.2222946	,80.0650052	);
        LatLng latLng5 = new LatLng(21.876979	,79.3175104);
        LatLng latLng6 = new LatLng(23.1101195, 79.9899902);
        LatLng latLng7= new LatLng(23.1061712,79.8623013);
        LatLng latLng8 = new LatLng(23.1279049,79.8581603);
        LatLng latLng9 = new LatLng(23.2092744,79.8644452	);
        LatLng latLng10 = new LatLng(23.2432385,79.8421604);
        LatLng latLng11 = new LatLng(23.2372745,79.8820452);
        LatLng latLng12= new LatLng(23.2417299,79.9387326);

    }



    /**
     * Counts how many ring edges are crossed by a ray that starts at tap and heads toward larger
     * longitude; an odd count means inside. The vertices list must end with a copy of its first
     * point, as the lists above do, or the closing edge is never tested. An empty list or a
     * one-point list runs no iterations and returns false.
     */
    public boolean isPointInPolygon(LatLng tap, ArrayList<LatLng> vertices) {
        int intersectCount = 0;
        // The bound size()-1 keeps j+1 inside the list. With 16 vertices, j runs from 0 to 14 and
        // tests 15 edges. For an empty list, size()-1 is -1, so the body never runs.
        for( int j = 0; j < vertices.size() -1; j++ ) {
            if( rayCastIntersect(tap, vertices.get(j), vertices.get(j + 1)) ) {
                intersectCount++;
            }
        }
        // Example: three crossings give 3 % 2 == 1, so the result is true; two crossings give 0,
        // so the result is false.
        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    /**
     * Decides whether the horizontal ray from tap toward larger longitude crosses the straight
     * segment vertA–vertB. It treats latitude as y and longitude as x on a flat plane, with no
     * correction for the earth's curvature. It first rejects edges lying wholly above, below or
     * west of the point. For the rest, it solves the edge's line equation for x at the point's
     * latitude and compares that x with the point's longitude.
     */
    public boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB) {

        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        // The comparisons are strict, so an edge with an endpoint exactly level with the point is
        // not rejected here. An edge lying entirely at the point's latitude also passes this test.
        if ((aY > pY && bY > pY) || (aY < pY && bY < pY)
                || (aX < pX && bX < pX)) {
            return false; // a and b can't both be above or below pt.y, and a or
            // b must be east of pt.x
        }

        // Worked example using surat_fen's first edge, (21.282526, 72.962610)→(21.220368,
        // 73.003816), with tap (21.25, 72.9): m = 0.062158 / -0.041206 ≈ -1.5085.
        double m = (aY - bY) / (aX - bX); // Rise over run
        // Continuing the example: bee ≈ 72.96261 × 1.5085 + 21.282526 ≈ 131.3466, which is the
        // line's latitude at longitude zero.
        double bee = (-aX) * m + aY; // y = mx + b
        // Continuing the example: x ≈ (21.25 - 131.3466) / -1.5085 ≈ 72.984. For a horizontal edge
        // at the point's latitude, m is 0, so x is 0/0, which is NaN.
        double x = (pY - bee) / m; // x where the edge crosses the horizontal line through the point

        // The test is strictly greater than. In the example, 72.984 > 72.9, so the edge counts as
        // a crossing. An x equal to pX does not count, and NaN always compares false.
        return x > pX;
    }
}

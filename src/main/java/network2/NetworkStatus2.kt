package network2

interface NetworkStatus2
{
    /**
     * Funkcija vraca status internet konekcije
     * @return true ako postoji konekcija sa internetom
     */
    fun hasInternet(): Boolean

    // Undoes the callback registration made at construction; call it once updates are no longer
    // needed.
    fun shutdown()

    interface StatusListener
    {
        /**
         * Callback u kom se menjaju promene stanja internet konekcije
         * @param connected true ako postoji konekcija sa internetom
         */
        fun onStatusChanged(connected: Boolean)
    }
}

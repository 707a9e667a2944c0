/*
 * Holds filter and paging values as mutable nullable strings. Each one defaults to an empty
 * string, so callers set only those they need.
 */
package com.bravevex.yesbankTaltazo.model

data class TaltaZoHistory(
        var startDate:String?="",
        var endDate:String?="",
        var pageNumber:String?="",
        var lastDate:String?="",
        var accountEntryType:String?="",
        var pageSize:String?="",
        var limitAccId:String?="",
        var vehicleNo:String?="",
        var registrationType:String?="",
        var registrationNumber:String?=""
)

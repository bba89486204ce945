// Stand-in for Baidu's cycling navigation parameters (a map service, cannot be had here): the app only declares a field of it.
package com.baidu.mapapi.bikenavi.params;

public class BikeNaviLaunchParam {
}

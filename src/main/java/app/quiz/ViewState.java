/*
 * Keeps the Position passed in as Z and starts every other field at false or null.
 */
package app.quiz;

final class ViewState
{
  boolean F;
  boolean G;
  boolean H;
  boolean I;
  boolean J;
  boolean K;
  String N;
  Position O;
  boolean P;
  boolean Q;
  Position Z;

  ViewState(Position Z)
  {
    this.F = false;
    this.G = false;
    this.H = false;
    this.I = false;
    this.J = false;
    this.K = false;
    this.N = null;
    this.O = null;
    this.P = false;
    this.Q = false;
    this.Z = null;
    // A null argument is accepted and simply leaves Z null.
    this.Z = Z;
    this.F = false;
    this.G = false;
    this.H = false;
    this.I = false;
    this.J = false;
    this.K = false;
    this.N = null;
    this.O = null;
    this.P = false;
    this.Q = false;
  }
}

<%-- check-code image: random 4 digits, kept in session "code" --%><%@ page contentType="image/png" import="java.awt.*,java.awt.image.BufferedImage,javax.imageio.ImageIO,java.util.Random"%><%
response.setHeader("Pragma", "no-cache");
response.setHeader("Cache-Control", "no-cache, no-store");
response.setDateHeader("Expires", 0);
Random r = new Random();
String code = String.format("%04d", r.nextInt(10000));
session.setAttribute("code", code);
BufferedImage img = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
Graphics g = img.getGraphics();
g.setColor(new Color(230, 230, 230));
g.fillRect(0, 0, 60, 20);
g.setColor(Color.GRAY);
for (int i = 0; i < 5; i++) g.drawLine(r.nextInt(60), r.nextInt(20), r.nextInt(60), r.nextInt(20));
g.setColor(Color.BLACK);
g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 16));
g.drawString(code, 8, 16);
g.dispose();
ImageIO.write(img, "png", response.getOutputStream());
out.clear();
out = pageContext.pushBody();
%>